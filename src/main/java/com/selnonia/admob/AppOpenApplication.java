/*
 * Shows an app-open ad when the app returns to the foreground, which it detects as the count of
 * started activities rising from zero, using lifecycle callbacks it registers on itself in
 * onCreate. lastShownAt lives only in memory, so a new process may show an ad straight away.
 */
package com.selnonia.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selnonia.debuglog.DebugLog;

/**
 * An Application that shows an app-open ad when the app comes to the foreground, at most once
 * every getShowInterval() hours and only while isAdEnabled().
 */
public abstract class AppOpenApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppOpenApplication";
    /**
     * Milliseconds per hour: an interval of 4 hours is 14,400,000 ms.
     */
    private static final long HOUR_MILLIS = 60L * 60L * 1000L;

    private int startedActivities = 0;
    /**
     * -1 marks that no ad has been shown in this process, which skips the interval test.
     */
    private long lastShownAt = -1;

    /** Hours between two app-open ads. */
    public abstract long getShowInterval();

    public abstract String getAdUnitId();

    public abstract boolean isAdEnabled();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    private void showAdIfDue(final Activity activity) {
        long now = System.currentTimeMillis();
        // With an interval of 4 and the last ad 3 hours ago, 10,800,000 < 14,400,000, so no ad is
        // loaded.
        if (!isAdEnabled() || (lastShownAt >= 0 && now - lastShownAt < getShowInterval() * HOUR_MILLIS)) {
            return;
        }
        // Stamped before loading, so a failed load still waits out the whole interval.
        lastShownAt = now;
        AppOpenAd.load(activity, getAdUnitId(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                DebugLog.log(TAG, "app open ad failed: ", error.getMessage());
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment: only the start that takes the count from 0 to 1 tries to show an ad.
        if (startedActivities++ == 0) {
            showAdIfDue(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

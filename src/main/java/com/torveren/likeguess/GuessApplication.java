/*
 * Application setup that configures the app-open ads handled by the parent class: the show
 * interval, the ad unit id and whether ads are enabled. MultiDex is installed as soon as the base
 * context is attached. onCreate then starts analytics, turns debug logging off and registers the
 * lifecycle manager. It also starts background work: the reward manager runs as a named job, and
 * the "film" and "star" level sets are loaded as two separately posted jobs.
 */
package com.torveren.likeguess;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.selnonia.context.LifecycleManager;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.schedule.JobManager;
import com.torveren.likeguess.utils.RewardManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.AdmobManager;
import app.db.level.LevelLoader;
import options.GlobalOptions;
import startup.StartupInitializer;

public class GuessApplication extends com.selnonia.admob.AppOpenApplication {

    @Override
    public long getShowInterval() {
        // The parent class reads this value as its show interval. Its unit is not defined in this
        // class.
        return 4;
    }

    @Override
    public String getAdUnitId() {
        // The debug flag chooses between two ad unit ids. The first is used only while DebugLog
        // reports debug mode.
        return DebugLog.isDebug() ? "ca-app-pub-3940256099942544/3419835294" : "ca-app-pub-0000000000000000/0000000000";
    }

    @Override
    public boolean isAdEnabled() {
        return AdmobManager.isAdEnabled();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installing MultiDex here, before onCreate, makes classes in the secondary dex files
        // loadable during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseAnalytics.getInstance(this);
        DebugLog.setDebug(false);
        LifecycleManager.getInstance().register(this);
        initServices(this);
    }

    private void initServices(final Context context) {
        GlobalOptions.setEnabled(true);
        StartupInitializer.init(this, true);
        // This job is named "soundManager" and initialises RewardManager, whose click, pass and
        // reward sounds GameActivity plays.
        JobManager.execute(new Runnable() {
            @Override
            public void run() {
                RewardManager.getInstance().init(context);
            }
        }, "soundManager");
        JobManager.post(new Runnable() {
            @Override
            public void run() {
                // The two level sets load as separate posted jobs. Their names match the "star"
                // mode check that GameActivity makes when choosing an image view and a
                // leaderboard.
                LevelLoader.initLevelsFor(context, "film");
            }
        });
        JobManager.post(new Runnable() {
            @Override
            public void run() {
                LevelLoader.initLevelsFor(context, "star");
            }
        });
    }

}

/*
 * Gates and shows AdMob interstitial, banner and rewarded ads through the AdmobManager instance,
 * using a static test-mode flag and an ad frequency set at init. A counted, non-preload ad flow
 * reads a stored counter and tests the next count against the remote "ad_freq" value, with the
 * local frequency as default. It then stores the incremented count and shows an interstitial only
 * when the check passes. Preload requests skip both the check and the counter. Init must run
 * first, since it sets the test mode that AnalyticsHelper reads when it initializes Firebase.
 */
package com.selnonia.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.selnonia.admob.AdmobManager;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.iotoolkit.sp.PreferenceStore;
import callback.RewardCallback;
import com.selnonia.admob.AdListener;
import com.selnonia.admob.RewardedAdListener;

/**
 * 广告管理器
 */
public class AdManager {
    private static final String TAG = "AdmobWrapperManager";

    /**
     * Preference key for the running count of non-preload frequency checks; checkAdFrequency reads
     * it with default 0 and writes back the incremented value.
     */
    private static final String AD_TIME_KEY = "KEY_AD_TIME";
    /**
     * Default for the remote "ad_freq" value. Only initWithFrequency changes it, and only with
     * values of 1 or more, so 0 or a negative value leaves 2 in place.
     */
    private static int adFrequency = 2;
    private static boolean testMode = false;

    public static void init(final Activity activity, boolean testMode, String interstitialId, String nativeId, String rewardId) {
        // The flag is assigned before AnalyticsHelper.setUserTestMode runs, because that call
        // reads it back through isTestMode().
        AdManager.testMode = testMode;
        AdmobManager instance = AdmobManager.getInstance();
        instance.init(activity, AdManager.testMode);
        instance.setAdUnitIds(interstitialId, nativeId, rewardId);
        AnalyticsHelper.setUserTestMode(activity);
    }

    public static void initWithFrequency(final Activity activity, boolean testMode, String interstitialId, String nativeId, String rewardId, int adFrequency) {
        AdManager.testMode = testMode;
        if (adFrequency >= 1) {
            AdManager.adFrequency = adFrequency;
        }
        AdmobManager instance = AdmobManager.getInstance();
        instance.init(activity, AdManager.testMode);
        instance.setAdUnitIds(interstitialId, nativeId, rewardId);
        AnalyticsHelper.setUserTestMode(activity);
    }


    /**
     * Returns true when the next count may show an ad. With frequency 3 and a stored count of 1,
     * next is 2 and 2 % 3 is 1, so the result is false. A stored count of 2 gives next 3, and 3 %
     * 3 is 0, so the result is true. Frequency 1 always allows. A remote value that fails to parse
     * leaves the result true.
     */
    public static boolean checkAdFrequency(Context context, boolean isPreLoad) {
        DebugLog.log(TAG, "preload mode:" + isPreLoad);
        int cur = PreferenceStore.getInt(context, AD_TIME_KEY, 0);
        DebugLog.log(TAG, "last firebase time:", cur, " cur firebase time:", cur + 1);
        boolean isAllowAd = true;
        // Remote config takes priority; the local frequency, turned into a string, is only the
        // default.
        String adFrequencyStr = AnalyticsHelper.getRemoteString("ad_freq", String.valueOf(AdManager.adFrequency));
        try {
            int adFrequency = Integer.parseInt(adFrequencyStr);
            DebugLog.log(TAG, "adFrequency:", adFrequency);
            if (adFrequency == 0) {
                // a frequency of 0 disables ads
                isAllowAd = false;
            } else if (adFrequency != 1) {
                if ((cur + 1) % adFrequency != 0) {
                    isAllowAd = false;
                    DebugLog.log(TAG, "adFrequency is not hit,not allow firebase");
                } else {
                    DebugLog.log(TAG, "adFrequency is hit,allow firebase");
                }
            }
        } catch (Exception e) {
            DebugLog.log(TAG, "adFrequency:", e.getMessage());
        }
        // Preload calls only read the counter, so they do not use up a slot.
        if (!isPreLoad) {
            PreferenceStore.putInt(context, AD_TIME_KEY, cur + 1);
        } else {
            DebugLog.log(TAG, "preload mode,skip save firebase times");
        }
        DebugLog.log(TAG, "isAllowAd:", isAllowAd);
        return isAllowAd;
    }


    public static boolean isTestMode() {
        return testMode;
    }

    public static void showBanner(Activity activity, LinearLayout bannerContainer) {
        AdmobManager instance = AdmobManager.getInstance();
        instance.showBanner(activity, bannerContainer, new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    public static void showInterstitial(final Activity activity, boolean isPreLoad) {
        AdmobManager instance = AdmobManager.getInstance();
        instance.showInterstitial(activity, new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {

            }
        },isPreLoad);
    }

    /**
     * A null activity makes this do nothing; otherwise the flow is posted to the UI thread.
     */
    public static void runAdFlowOnUiThread(final Activity activity, final boolean isPreload) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    runAdFlow(activity, isPreload);
                }
            });
        }
    }

    static void runAdFlow(Activity activity, boolean isPreload) {
        showAdIfAllowed(activity, isPreload);
    }

    private static void showAdIfAllowed(Activity activity, boolean isPreload) {
        // Preloads bypass checkAdFrequency entirely, so only real show requests advance the stored
        // count.
        if (isPreload) {
            AdManager.showInterstitial(activity, isPreload);
        } else {
            if (AdManager.checkAdFrequency(activity, isPreload)) {
                AdManager.showInterstitial(activity, isPreload);
            }
        }
    }

    public static void showRewardedAd(Activity activity, RewardCallback rewardCallback, boolean isPreLoad) {
        AdmobManager instance = AdmobManager.getInstance();
        // Only reward success and failure reach the caller, and each is skipped when
        // rewardCallback is null; load, show and close events are ignored.
        instance.showRewardedAd(activity, new RewardedAdListener() {
            @Override
            public void onRewarded() {
                if (rewardCallback != null) {
                    rewardCallback.onRewarded();
                }
            }

            @Override
            public void onRewardFailed() {
                if (rewardCallback != null) {
                    rewardCallback.onFailed();
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed() {
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {

            }
        },isPreLoad);
    }
}

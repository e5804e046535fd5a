/*
 * Loads and shows Google Mobile Ads rewarded ads, keeping at most one loaded ad in a static field
 * shared by the single instance. loadRewardAd is the entry point: in preload mode it fetches an ad
 * to keep, and otherwise it either shows the held ad or loads one and shows it as soon as it
 * arrives. A shown ad is dropped, and an earned reward starts the next preload. Failed preloads
 * retry with growing delays, and each ad event is sent to Firebase and to the ad event tracker.
 */
package com.selnonia.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.selnonia.debuglog.DebugLog;
import com.selnonia.firebase.FirebaseHelper;
import com.selnonia.pinbgack.AdEventTracker;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import callback.RewardCallback;

public class RewardAdManager {

    private static final String TAG = "FirebaseManager";
    // 声明a RewardedAd对象
    private static RewardedAd rewardedAd;
    private static volatile RewardAdManager instance;

    /**
     * True only while rewardedAd holds an ad that loaded and has not started showing yet; it is
     * set on a successful load and cleared on a load failure and when the ad is shown.
     */
    private boolean loaded;
    /**
     * Counts consecutive failed preload attempts and is reset to 0 only by a successful preload,
     * so once three retries have failed, each later preload failure stops at once until some load
     * succeeds.
     */
    private int retryCount = 0;

    private RewardAdManager() {
    }

    static RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    static void setRewardedAd(RewardedAd rewardedAd) {
        RewardAdManager.rewardedAd = rewardedAd;
    }

    /**
     * Each event goes to Firebase twice, once under its own name and once with the reward_ prefix
     * (onAdLoaded also becomes reward_onAdLoaded), and then to the tracker under admob and reward.
     */
    private void logRewardAnalytics(Context context, String eventName, boolean isLoading) {
        String prefix = "reward_";
        FirebaseHelper.logEvent(context, eventName);
        FirebaseHelper.logEvent(context, prefix + eventName);

        AdEventTracker.getInstance().trackEvent(context, "admob", "reward", eventName);
    }


    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) {
                    instance = new RewardAdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Unlike preloadAd, a failed load here is not retried, and the caller's callback gets no call
     * on failure; callers in this class always pass isLoading true, so a loaded ad is shown at
     * once.
     */
    private void loadAndShowAd(Activity activity, String adUnitId, RewardCallback callback, boolean isLoading) {
        Log.i(TAG, "loadAndShowAd:" + isLoading);

        // 加载广告
        RewardedAd.load(activity, adUnitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        logRewardAnalytics(activity, "onAdLoaded", isLoading);
                        setRewardedAd(rewardedAd);
                        loaded = true;

                        // Binding comes before showing so the show events, and the clearing of the
                        // used ad, are recorded for this ad.
                        if (isLoading) {
                            bindFullScreenCallback(activity, getRewardedAd());
                            showRewardAd(activity, adUnitId, callback);
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        logRewardAnalytics(activity, "onAdFailedToLoad", isLoading);
                        loaded = false;
                        setRewardedAd(null);
                    }
                });

    }

    private void preloadAd(Activity activity, String adUnitId) {
        // 加载广告
        RewardedAd.load(activity, adUnitId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        logRewardAnalytics(activity, "onAdLoaded", true);
                        setRewardedAd(rewardedAd);
                        loaded = true;
                        // A success ends a retry run, so the next failure starts again at a 10 s
                        // delay.
                        retryCount = 0;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loaded = false;
                        setRewardedAd(null);

                        // Only preloads retry; a load started by loadAndShowAd does not.
                        scheduleRetry(activity, adUnitId, loadAdError);
                    }
                });
    }

    /**
     * Linear backoff with at most three retries in a row, at 10 s, 20 s and 30 s; a successful load
     * starts the count again. When the limit is hit, one failure event is logged instead of another
     * retry.
     */
    private void scheduleRetry(Activity activity, String adUnitId, LoadAdError loadAdError) {
        // 检查重试次数是否超过最大次数
        if (retryCount >= 3) {
            logRewardAnalytics(activity, "onAdFailedToLoad", true);
            Log.d(TAG, "RewardAdManager:max retry time to load ad,stop retry!");
            return;
        }
        // The count is raised before the delay is computed: a first failure moves it from 0 to 1
        // and waits 1 × 10000 ms, and once it reaches 3 the guard above ends the run.
        retryCount++;
        DebugLog.log(TAG, "RewardAdManager:retry time to load ad:" + retryCount + " times after " + retryCount * 10L + " s");
        // 延迟一段时间后重试加载广告
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                preloadAd(activity, adUnitId);
            }
        }, retryCount * 10000L);
    }


    /**
     * Must run before show. It replaces any callback set earlier on the same ad object, and it
     * does nothing when no ad is held.
     */
    private void bindFullScreenCallback(Activity activity, RewardedAd rewardedAd) {
        if (rewardedAd == null) {
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            // 点击
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                logRewardAnalytics(activity, "onAdClicked", false);
            }

            // 关闭
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                logRewardAnalytics(activity, "onAdDismissedFullScreenContent", false);
            }

            // 展示失败
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "onAdFailedToShowFullScreenContent:" + adError.getMessage());
                logRewardAnalytics(activity, "onAdFailedToShowFullScreenContent", false);
            }

            // 展示计数
            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                logRewardAnalytics(activity, "onAdImpression", false);
            }

            // 展示
            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown. A shown ad is used up, so it is no longer held.
                loaded = false;
                setRewardedAd(null);
                logRewardAnalytics(activity, "onAdShowedFullScreenContent", false);
            }
        });
    }

    private void showRewardAd(Activity activity, String adUnitId, RewardCallback callback) {
        // With no ad held this returns silently: nothing is shown and the callback is not called.
        if (getRewardedAd() == null) {
            return;
        }
        logRewardAnalytics(activity, "showRewardAd", false);
        // The reward listener runs the caller's callback first and then preloads a replacement for
        // the ad that was just used.
        getRewardedAd().show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (callback != null) {
                    callback.onRewarded();
                }
                logRewardAnalytics(activity, "onUserEarnedReward", false);

                preloadAd(activity, adUnitId);
            }
        });
    }

    /**
     * With preload true a preloadAd always starts, even when an ad is already held, and replaces
     * that ad on success. With preload false the held ad is shown only if loaded is true;
     * otherwise an ad is loaded and shown when it arrives.
     */
    public void loadRewardAd(Activity activity, String adUnitId, RewardCallback callback, boolean preload) {
        DebugLog.log(TAG, "load reward ad,preload:" + preload);
        if (getRewardedAd() == null) {
            if (preload) {
                DebugLog.log(TAG, "preload mode,mRewardedAd is null,load reward");
                preloadAd(activity, adUnitId);
            } else {
                // 广告未加载，开始加载广告
                DebugLog.log(TAG, "mRewardedAd is null,load and show reward");
                loadAndShowAd(activity, adUnitId, callback, true);
            }
        } else {
            // 如果广告已加载，则直接展示广告
            if (preload) {
                DebugLog.log(TAG, "preload mode,mRewardedAd is not null,load reward");
                preloadAd(activity, adUnitId);
            } else {
                if (loaded) {
                    DebugLog.log(TAG, "mRewardedAd is loaded,show reward ad");
                    bindFullScreenCallback(activity, getRewardedAd());
                    showRewardAd(activity, adUnitId, callback);
                } else {
                    DebugLog.log(TAG, "mRewardedAd is not loaded,load and show reward");
                    loadAndShowAd(activity, adUnitId, callback, true);
                }

            }
        }
    }
}

/*
 * Shows banner, interstitial and rewarded ads through one lazily created instance. init only sets
 * the flag that checkInitialized tests, and setAdUnitIds stores the unit ids that the interstitial
 * and rewarded paths read later. At most one loaded interstitial is kept in interstitialAd: a
 * preload call fills it, and a later normal call takes and clears it before showing. Rewarded ads
 * are loaded through RewardAdManager, and its RewardCallback outcome is passed on to the
 * RewardedAdListener.
 */
package com.selnonia.admob;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnonia.debuglog.DebugLog;

import callback.RewardCallback;

/**
 * Banner, interstitial and rewarded ads of the mobile ads SDK. It must be initialised first:
 * every show method throws IllegalStateException before init.
 */
public class AdmobManager {

    private static final String TAG = "AdmobManager";
    /**
     * Volatile so that a thread that reads a non-null instance in getInstance also sees it fully
     * constructed.
     */
    private static volatile AdmobManager instance;

    private boolean initialized;
    private String interstitialId;
    private String rewardId;
    private InterstitialAd interstitialAd;

    public static AdmobManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test under the lock keeps two threads that both saw null from creating two
        // instances.
        if (instance == null) {
            synchronized (AdmobManager.class) {
                if (instance == null) {
                    instance = new AdmobManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity, boolean testMode) {
        DebugLog.log(TAG, "init in ", activity.getClass().getSimpleName(), ", test mode:", testMode);
        // Only the flag is set here; the activity and testMode go no further than the debug log.
        initialized = true;
    }

    /** No native ads are shown, so the native unit is not kept. */
    public void setAdUnitIds(String interstitialId, String nativeId, String rewardId) {
        this.interstitialId = interstitialId;
        this.rewardId = rewardId;
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("AdmobManager used before init");
        }
    }

    public void showBanner(Activity activity, LinearLayout container, final AdListener listener) {
        checkInitialized();
        // Each call creates and adds a new AdView, so calling it twice puts two banners in the
        // container.
        AdView adView = new AdView(activity);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // A banner counts as shown once it has loaded, so the listener gets onAdLoaded and
                // onAdShown together; onAdClosed is never sent for a banner.
                listener.onAdLoaded();
                listener.onAdShown();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                DebugLog.log(TAG, "banner failed: ", error.getMessage());
                listener.onAdFailed();
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * With preload the ad is only loaded and kept; otherwise the kept ad is shown, or a new one is
     * loaded and shown. An interstitial is shown once.
     */
    public void showInterstitial(final Activity activity, final AdListener listener, final boolean preload) {
        checkInitialized();
        if (!preload && interstitialAd != null) {
            showLoadedInterstitial(activity, listener);
            return;
        }
        // A load starts when preloading or when no ad is kept; a preload while an ad is kept
        // replaces that ad on success.
        InterstitialAd.load(activity, interstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                listener.onAdLoaded();
                if (!preload) {
                    showLoadedInterstitial(activity, listener);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load also drops any ad kept from an earlier preload.
                interstitialAd = null;
                listener.onAdFailed();
            }
        });
    }

    private void showLoadedInterstitial(Activity activity, final AdListener listener) {
        InterstitialAd ad = interstitialAd;
        // The field is cleared before show so the same ad cannot be shown twice; the next normal
        // call has to load a new one.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                listener.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                listener.onAdFailed();
            }
        });
        ad.show(activity);
    }

    /**
     * Goes through RewardAdManager. Without a rewarded ad unit there is nothing to show, and the
     * reward fails at once.
     */
    public void showRewardedAd(Activity activity, final RewardedAdListener listener, boolean preload) {
        checkInitialized();
        // On this path only onRewarded and onRewardFailed reach the listener; the AdListener
        // events are never sent from here.
        if (rewardId == null || rewardId.isEmpty()) {
            listener.onRewardFailed();
            return;
        }
        RewardAdManager.getInstance().loadRewardAd(activity, rewardId, new RewardCallback() {
            @Override
            public void onRewarded() {
                listener.onRewarded();
            }

            @Override
            public void onFailed() {
                listener.onRewardFailed();
            }
        }, preload);
    }
}

/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry reachable here serves: only the
 * members this project calls. Ads "load" at once and are shown as log lines; see README.md.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

/** What the full-screen ads share: showing one reports it shown and then closed. */
public abstract class FullScreenAd {

    private final String kind;
    private final String adUnitId;
    private FullScreenContentCallback callback;

    protected FullScreenAd(String kind, String adUnitId) {
        this.kind = kind;
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad; onShown runs while it is on screen. */
    protected void show(Activity activity, Runnable onShown) {
        Log.i("MobileAds", kind + " ad shown: " + adUnitId + " in " + activity.getClass().getSimpleName());
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onShown != null) {
            onShown.run();
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}

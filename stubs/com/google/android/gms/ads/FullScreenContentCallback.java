/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry reachable here serves: only the
 * members this project calls. Ads "load" at once and are shown as log lines; see README.md.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

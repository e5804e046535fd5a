package com.selnonia.admob;

/**
 * Events of a banner or interstitial ad.
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailed();

    void onAdShown();

    void onAdClosed();
}

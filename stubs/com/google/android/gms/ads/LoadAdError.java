/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry reachable here serves: only the
 * members this project calls. Ads "load" at once and are shown as log lines; see README.md.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}

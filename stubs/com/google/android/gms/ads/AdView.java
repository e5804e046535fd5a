/*
 * Stand-in for the Google Mobile Ads SDK, which no package registry reachable here serves: only the
 * members this project calls. Ads "load" at once and are shown as log lines; see README.md.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: a plain view labelled as an ad. */
public class AdView extends TextView {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("MobileAds", "banner loaded");
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}

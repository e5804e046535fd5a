/*
 * Stand-in for Firebase Analytics, which no package registry reachable here serves: only the
 * members this project calls. Each event is written to the log (tag "FirebaseAnalytics"); see
 * README.md.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", params == null ? name : name + " " + params.getString("value"));
    }
}

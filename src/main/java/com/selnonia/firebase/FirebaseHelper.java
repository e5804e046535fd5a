/*
 * Static helpers that log analytics events through FirebaseAnalytics and pass remote config reads
 * on to RemoteConfigHelper.
 */
package com.selnonia.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selnonia.debuglog.DebugLog;

/**
 * Analytics events and remote config values.
 */
public class FirebaseHelper {

    private static final String TAG = "FirebaseHelper";

    public static void init(Activity activity, boolean testMode) {
        // Called only to create the analytics instance for this app; testMode is only logged.
        FirebaseAnalytics.getInstance(activity);
        DebugLog.log(TAG, "init, test mode:", testMode);
    }

    public static void logEvent(Context context, String name) {
        FirebaseAnalytics.getInstance(context).logEvent(name, null);
    }

    public static void logEventWithValue(Context context, String name, String value) {
        Bundle params = new Bundle();
        // The one value is sent under the param key "value"; logEvent sends the event with no
        // params.
        params.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public static String getRemoteConfigString(String key, String defaultValue) {
        return RemoteConfigHelper.getString(key, defaultValue);
    }
}

/*
 * Thin static wrapper over FirebaseHelper that reads remote config strings, logs named events and
 * initializes Firebase with AdManager's current test mode, so setUserTestMode must run after that
 * mode is set.
 */
package com.selnonia.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.selnonia.firebase.FirebaseHelper;

public class AnalyticsHelper {


    public static String getRemoteString(String key, String defaultValue) {
        return FirebaseHelper.getRemoteConfigString(key, defaultValue);
    }

    public static void setUserTestMode(Activity context) {
        FirebaseHelper.init(context, AdManager.isTestMode());
    }

    public static void logEvent(Context context, String name) {
        FirebaseHelper.logEvent(context, name);
    }


}

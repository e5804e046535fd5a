package com.selnonia.debuglog;

import android.util.Log;

/**
 * Debug logging that is silent unless debug is switched on.
 */
public class DebugLog {

    private static volatile boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        DebugLog.debug = debug;
    }

    /**
     * Joins the parts into one message, e.g. log(TAG, "key:", key, " hasKey:", true).
     */
    public static void log(String tag, Object... parts) {
        if (!debug) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}

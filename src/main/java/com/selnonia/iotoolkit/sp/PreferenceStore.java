/*
 * Typed getters and putters over one private SharedPreferences file, looked up anew on each call
 * through the application context, so any Context gives the same file. Each put edits and saves a
 * single key.
 */
package com.selnonia.iotoolkit.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file. A write with commitNow is committed at once; the others
 * are applied in the background.
 */
public class PreferenceStore {

    private static final String FILE_NAME = "likeguess_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private static void save(SharedPreferences.Editor editor, boolean commitNow) {
        if (commitNow) {
            // commit writes to disk on the calling thread before it returns, and its result is
            // ignored here; apply updates memory at once and writes to disk later.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static boolean contains(Context context, String key) {
        // contains tells a stored value apart from a getter's default, which the getters alone
        // cannot do.
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, false);
    }

    public static void putBoolean(Context context, String key, boolean value, boolean commitNow) {
        save(prefs(context).edit().putBoolean(key, value), commitNow);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, key, value, false);
    }

    public static void putInt(Context context, String key, int value, boolean commitNow) {
        save(prefs(context).edit().putInt(key, value), commitNow);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * putString has no commitNow choice and always applies.
     */
    public static void putString(Context context, String key, String value) {
        save(prefs(context).edit().putString(key, value), false);
    }
}

package com.torveren.guessme.config;

import android.content.Context;

import com.selnonia.iotoolkit.sp.PreferenceStore;

/**
 * The level being played and the last level passed, as the other version's game screen records
 * them.
 */
public class LevelConfig {

    private static final String KEY_CURRENT_LEVEL = "GUESSME_CURRENT_LEVEL";
    private static final String KEY_PASSED_LEVEL = "GUESSME_PASSED_LEVEL";

    public static void saveCurrentLevel(Context context, int level) {
        PreferenceStore.putInt(context, KEY_CURRENT_LEVEL, level);
    }

    public static void savePassedLevel(Context context, int level) {
        PreferenceStore.putInt(context, KEY_PASSED_LEVEL, level);
    }
}

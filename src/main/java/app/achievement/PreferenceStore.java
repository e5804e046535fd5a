/*
 * Keeps the player's gold balance, a launch counter and several on/off settings as static helpers
 * over a shared preference library, with one string key per value. Counters and gold change by
 * read-modify-write: the current value is read, the delta is applied and the result is stored.
 * initFirstLaunch uses the first-launch flag to grant FIRST_LAUNCH_GOLD a single time.
 */
package app.achievement;

import android.content.Context;

public class PreferenceStore {
    public static final int HINT_COST_A = 10;
    public static final int HINT_COST_B = 30;
    public static final int HINT_COST_C = 20;
    public static final int FIRST_LAUNCH_GOLD = 10;

    private static final String KEY_GOLD = "SP_KEY_GOLD";
    private static final String KEY_FIRST_LAUNCH = "FIRST_LAUNCH";
    private static final String KEY_LAUNCH_TIME = "LAUNCH_TIME";

    private static final String KEY_SHOW_LEADBOARD_GUIDE = "SHOW_LEADBOARD_GUIDE";

    private static final String KEY_SOUND_ON = "SOUND_ON";

    private static final String KEY_LEADBOARD_CANCEL = "LEADBOARD_CANCEL";

    public static final int MAX_GOLD = 400;
    public static final int MIN_BET = 1;

    /**
     * The first-launch flag reads false until markFirstLaunchDone stores true. So the first call
     * adds FIRST_LAUNCH_GOLD (a balance of 0 becomes 10) and sets the flag, and every later call
     * does nothing.
     */
    public static void initFirstLaunch(Context context) {
        if (!isFirstLaunch(context)) {
            addGold(context,FIRST_LAUNCH_GOLD);
            markFirstLaunchDone(context);
        }
    }

    /**
     * With nothing stored, the count starts from 0, so the first call stores 1.
     */
    public static void incrementLaunchTime(Context context) {
        int count = getLaunchTime(context);
        com.selnonia.iotoolkit.sp.PreferenceStore.putInt(context,KEY_LAUNCH_TIME,count+1,true);
    }

    public static void setLeaderboardCancelled(Context context,boolean isCancelled) {
        com.selnonia.iotoolkit.sp.PreferenceStore.putBoolean(context, KEY_LEADBOARD_CANCEL, isCancelled,true);
    }

    public static boolean isLeaderboardCancelled(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getBoolean(context,KEY_LEADBOARD_CANCEL,false);
    }

    public static void setLeaderboardGuideShown(Context context,boolean isShown) {
        com.selnonia.iotoolkit.sp.PreferenceStore.putBoolean(context,KEY_SHOW_LEADBOARD_GUIDE,isShown,true);
    }

    public static boolean isLeaderboardGuideShown(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getBoolean(context,KEY_SHOW_LEADBOARD_GUIDE,false);
    }

    public static void setSoundOn(Context context, boolean isOn) {
        com.selnonia.iotoolkit.sp.PreferenceStore.putBoolean(context, KEY_SOUND_ON, isOn,true);
    }

    /**
     * Sound defaults to on: true is returned until setSoundOn stores a value.
     */
    public static boolean isSoundOn(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getBoolean(context,KEY_SOUND_ON,true);
    }



    /**
     * Returns the stored flag, which is false until markFirstLaunchDone runs and true once the
     * first-launch grant has been made.
     */
    public static boolean isFirstLaunch(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getBoolean(context,KEY_FIRST_LAUNCH,false);
    }

    public static void markFirstLaunchDone(Context context) {
        com.selnonia.iotoolkit.sp.PreferenceStore.putBoolean(context, KEY_FIRST_LAUNCH, true, true);
    }

    /**
     * Returns the new balance: 10 stored plus 20 gives 30, which is written and returned.
     */
    public static int addGold(Context context,int gold) {
        int sum = getGold(context) + gold;
        com.selnonia.iotoolkit.sp.PreferenceStore.putInt(context,KEY_GOLD,sum,true);
        return sum;
    }

    /**
     * The difference is stored as computed: a balance of 5 minus HINT_COST_A (10) stores -5.
     * hasEnoughGold reports whether a balance covers an amount.
     */
    public static void spendGold(Context context,int gold) {
        int sum = getGold(context) - gold;
        com.selnonia.iotoolkit.sp.PreferenceStore.putInt(context,KEY_GOLD,sum,true);
    }

    public static int getLaunchTime(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getInt(context,KEY_LAUNCH_TIME,0);
    }


    /**
     * Equality counts as enough: 30 gold covers HINT_COST_B (30).
     */
    public static boolean hasEnoughGold(Context context,int gold) {
        return getGold(context) >= gold;
    }

    /**
     * The balance reads 0 until something is stored.
     */
    public static int getGold(Context context) {
        return com.selnonia.iotoolkit.sp.PreferenceStore.getInt(context,KEY_GOLD,0);
    }

    public static final String FILM_ITEM = "film";
    public static final String STAR_ITEM = "star";
}

package startup;

import android.content.Context;

import app.achievement.PreferenceStore;

/**
 * First-run settings, applied at every start: the starting gold (granted once) and the launch
 * count.
 */
public class StartupInitializer {

    /**
     * @param countLaunch whether this start adds to the launch count
     */
    public static void init(Context context, boolean countLaunch) {
        PreferenceStore.initFirstLaunch(context);
        if (countLaunch) {
            PreferenceStore.incrementLaunchTime(context);
        }
    }
}

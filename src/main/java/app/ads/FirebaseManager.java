/*
 * Reads remote configuration strings and turns them into yes/no decisions for level passing,
 * interstitial timing, banners and auto login.
 */
package app.ads;

import android.app.Activity;

import app.gamemode.GameModeManager;
import app.util.NumberUtils;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.firebase.RemoteConfigHelper;
import com.selnonia.gamesdk.AnalyticsHelper;

public class FirebaseManager {
    public static boolean isLevelUnlocked(int level) {
        // A level passes once it reaches the remote "pass_level"; with the default of 1, every
        // level from 1 upward passes.
        return level >= NumberUtils.parseInt(RemoteConfigHelper.getString("pass_level", String.valueOf(1)));
    }

    public static boolean shouldShowInterstitial(Activity mAty) {
        int level = GameModeManager.getInstance().getLevel(mAty);
        int onlineLevel = NumberUtils.parseInt(AnalyticsHelper.getRemoteString("cp_ad_level", "10"));
        DebugLog.log("FirebaseManager","curLevel:"+level+",onlineLevel:"+onlineLevel);
        // Guards the modulo below, since an int modulo by 0 throws ArithmeticException.
        if(onlineLevel == 0){
            return false;
        }
        // Fires every Nth level: with the default of 10, levels 10, 20 and 30 qualify and level 15
        // does not.
        return level % onlineLevel == 0;
    }

    public static boolean isInterstitialEnabled() {
        return false;
    }

    public static boolean isBannerAdEnabled() {
        // Only the exact string "1" enables banners; a missing value defaults to "1".
        return "1".equals(AnalyticsHelper.getRemoteString("banner_ad", "1"));
    }

    public static boolean isAutoLogin() {
        // The remote value is read, but auto login always stays off.
        RemoteConfigHelper.getString("auto_login", "1");
        return false;
    }
}

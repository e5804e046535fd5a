/*
 * Routes the leaderboard, achievement and more-games entry points to analytics click events
 * through EventTracker, each with a fixed event name. showPinback instead hands the context to
 * AdEventTracker's shared instance.
 */
package app.ads;

import android.content.Context;

import com.selnonia.gamesdk.EventTracker;
import com.selnonia.pinbgack.AdEventTracker;

public class GameCenterManager extends EventTracker {

    public static void showLeaderboard(Context context) {
        sendClickEvent(context, "CLICK_LEADBOARD");
    }

    public static void showAchievements(Context context) {
        sendClickEvent(context, "CLICK_ACHIVEMENT");

    }

    public static void showMoreGames(Context context) {
        sendClickEvent(context, "CLICK_MORE_GAME");
    }

    public static void showPinback(Context context) {
        AdEventTracker.getInstance().show(context);
    }

    public static void sendClickEvent(Context context, String name) {
        EventTracker.logEvent(context, name);
    }
}

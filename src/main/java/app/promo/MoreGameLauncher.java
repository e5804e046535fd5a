/*
 * Reports "moregame" events through AdEventTracker. Each method's only action is one trackEvent
 * call with a fixed target id, and the two methods differ in target id and in whether the caller
 * supplies an origin.
 */
package app.promo;

import android.content.Context;

import com.selnonia.pinbgack.AdEventTracker;

public class MoreGameLauncher {

    private static final String TARGET_ID_MORE_GAME = "20";
    private static final String EVENT_TYPE_MORE_GAME = "moregame";
    private static final String TARGET_ID_MORE_GAME_DEFAULT = "22";

    /**
     * Sends target "20" with the caller's origin as the fourth argument and empty strings for the
     * last two.
     */
    public static void openMoreGames(Context context, String origin) {
        AdEventTracker
                .getInstance()
                .trackEvent(
                        context,
                        TARGET_ID_MORE_GAME,
                        EVENT_TYPE_MORE_GAME,
                        origin,
                        "",
                        "");
    }

    /**
     * Sends target "22" with the origin and both trailing arguments left as empty strings.
     */
    public static void openMoreGamesDefault(Context context) {
        AdEventTracker.getInstance().trackEvent(
                context,
                TARGET_ID_MORE_GAME_DEFAULT,
                EVENT_TYPE_MORE_GAME,
                "",
                "",
                "");
    }
}

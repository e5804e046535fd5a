/*
 * Holds static tables that describe a fixed set of game apps and supplies the list of recommended
 * games. The package, icon and size arrays are parallel, with 18 entries each: index i in all
 * three describes the same game. Any add, remove or reorder must therefore be made in all three
 * arrays together. getRecommendedApps reads a remotely configured string and falls back to a fixed
 * list of package names separated by semicolons.
 */
package app.catalog;

import com.selnonia.debuglog.DebugLog;
import app.resources.AppResources.GameIconIds;

/**
 * App配置数据
 */
public class AppCatalog {
    public static final String[] gamePackages = {
            "com.example.likeguess",
            "com.example.star",
            "com.example.worldspot",
            "com.example.idiom",
            "com.example.crazyidiom",
            "com.example.idiommaster",
            "com.example.riddle",
            "com.example.twister",
            "com.example.saying",
            "com.example.lightriddle",
            "com.example.doudizhu",
            "com.example.junqi",
            "com.example.crushfruit",
            "com.example.crush",
            "com.example.popdog",
            "com.example.fivelink",
            "com.example.fruitlink",
            "com.example.mahjong",
    };
    public static final int[] gameIconResIds = {
            GameIconIds.likeGuess,
            GameIconIds.star,
            GameIconIds.worldSpot,
            GameIconIds.idiom,
            GameIconIds.crazyIdiom,
            GameIconIds.idiomMaster,
            GameIconIds.riddle,
            GameIconIds.twister,
            GameIconIds.saying,
            GameIconIds.lightRiddle,
            GameIconIds.doudizhu,
            GameIconIds.junqi,
            GameIconIds.crushFruit,
            GameIconIds.crush,
            GameIconIds.popDog,
            GameIconIds.fiveLink,
            GameIconIds.fruitLink,
            GameIconIds.mahjong
    };

    /**
     * Sizes are display strings with an M suffix, such as 23.2M, and are not numbers to parse.
     */
    public static final String[] gameSizes = {
            "23.2M",
            "16.9M",
            "23.3M",
            "16.2M",
            "23.5M",
            "22.8M",
            "6.5M",
            "6.4M",
            "5.9M",
            "6.0M",
            "10.6M",
            "7.8M",
            "7.9M",
            "10.8M",
            "8.0M",
            "9.8M",
            "6.4M",
            "12.2M"
    };
    /**
     * Eight package names, each followed by a semicolon, including the last one.
     */
    private static final String recommendedDefault = "com.example.twister;" +
            "com.example.star;" +
            "com.example.idiom;" +
            "com.example.riddle;" +
            "com.example.junqi;" +
            "com.example.crushfruit;" +
            "com.example.crush;" +
            "com.example.fivelink;";

    /**
     * 根据远程数据获取推荐游戏列表
     */
    public static String getRecommendedApps() {
        String apps = "";
        // The fallback passed to the remote lookup is recommendedDefault normally and an empty
        // string when DebugLog.isDebug() is true. Any exception is swallowed.
        try {
            //通过远程配置获取推荐游戏列表
            apps = com.selnonia.firebase.RemoteConfigHelper.getString("recom_apps",
                    DebugLog.isDebug()?"":recommendedDefault);
        } catch (Exception e) {
        }
        // Returns the empty string set above if the lookup threw.
        return apps;

    }

}

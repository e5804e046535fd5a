/*
 * Maps player levels to achievement string resources through two parallel arrays, then unlocks
 * achievements on the leaderboard client by resource string. unlockAchievementForLevel fires only
 * on an exact threshold match. unlockPreviousAchievements catches up on every threshold already
 * reached. It stores a boolean preference keyed by the achievement string, so repeated calls send
 * each achievement once.
 */
package app.achievement;

import android.content.Context;

import com.selnonia.debuglog.DebugLog;
import com.selnonia.iotoolkit.sp.PreferenceStore;
import com.selnonia.leadboard.LeaderboardClient;
import com.torveren.likeguess.R;

import java.util.ArrayList;
import java.util.List;

public class AchievementManager {

    /**
     * Ascending and index-aligned with ACHIEVEMENT_IDS: entry i is the level that earns
     * ACHIEVEMENT_IDS[i]. Both lookups throw if the two lengths differ.
     */
    public static int [] LEVEL_THRESHOLDS = new int[]{5,10,20,30,50,80,
            100,130,170,220,250,280,310,350,400};
    public static int [] ACHIEVEMENT_IDS = new int[]{R.string.achievement,R.string.achievement_2,
            R.string.achievement_3,R.string.achievement_4,R.string.achievement_5,R.string.achievement_6,
            R.string.achievement_7,R.string.achievement_8,R.string.achievement_9,R.string.achievement_10,
            R.string.achievement_11,R.string.achievement_12,R.string.achievement_13,R.string.achievement_14,R.string.achievement_15,
    };

    /**
     * 根据等级查找对应的成就ID。
     * @param level 用户当前等级。
     * @return 对应的成就ID，如果没有找到则返回-1。
     */
    public static int getAchievementForLevel(int level) {
        if (LEVEL_THRESHOLDS.length != ACHIEVEMENT_IDS.length) {
            throw new RuntimeException("level and achievement not match");
        }
        // Only an exact match counts: level 30 hits index 3 and returns R.string.achievement_4,
        // while level 31 falls through to -1.
        for (int i = 0; i < LEVEL_THRESHOLDS.length; i++) {
            if (LEVEL_THRESHOLDS[i] == level) {
                return ACHIEVEMENT_IDS[i];
            }
        }
        return -1;
    }

    /**
     * 根据等级查找所有满足条件的成就ID。
     * @param level 用户当前等级。
     * @return 包含所有满足条件成就ID的列表。
     */
    public static List<Integer> getAchievementsUpToLevel(int level) {
        if (LEVEL_THRESHOLDS.length != ACHIEVEMENT_IDS.length) {
            throw new RuntimeException("level and achievement not match");
        }
        List<Integer> achievedIds = new ArrayList<>();
        // Collects every threshold at or below the level, in array order. Level 25 yields the ids
        // at indices 0 to 2, and any level below 5 gives an empty list.
        for (int i=0;i<LEVEL_THRESHOLDS.length;i++) {
            if (LEVEL_THRESHOLDS[i] <= level) {
                achievedIds.add(ACHIEVEMENT_IDS[i]);
            }
        }
        return achievedIds;
    }

    /**
     * No preference flag is written here, so a later unlockPreviousAchievements call still sends
     * this achievement once more.
     */
    public static void unlockAchievementForLevel(Context context, int level) {
        int achievementId = getAchievementForLevel(level);
        if (achievementId != -1) {
            // 如果找到了对应的成就ID，则解锁该成就
            LeaderboardClient.getInstance().unlockAchievement(context.getResources().getString(achievementId));
        }
    }

    public static void unlockPreviousAchievements(Context context,int curLevel) {
        List<Integer> ids = getAchievementsUpToLevel(curLevel);
        if (ids == null || ids.size() == 0) {
            return;
        }
        for (Integer id : ids) {
            if (id != -1) {
                String achievementId = context.getResources().getString(id);
                DebugLog.log("LeadBoardManager","unlock previously achievement:"+achievementId);
                // The flag defaults to false, so an unrecorded achievement is sent and then
                // marked, and later calls skip it.
                boolean isUnlocked = PreferenceStore.getBoolean(context, achievementId, false);
                if (!isUnlocked) {
                    LeaderboardClient.getInstance().unlockAchievement(achievementId);
                    PreferenceStore.putBoolean(context, achievementId, true);
                }
            }
        }
    }
}

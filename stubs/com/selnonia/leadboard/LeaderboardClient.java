/*
 * Stand-in for the games service's achievements, a sign-in service that can't be had here: it
 * writes what it is given to the log (tag "Leaderboard"); see README.md.
 */
package com.selnonia.leadboard;

import android.util.Log;

public class LeaderboardClient {

    private static final LeaderboardClient instance = new LeaderboardClient();

    public static LeaderboardClient getInstance() {
        return instance;
    }

    public void unlockAchievement(String achievementId) {
        Log.i("Leaderboard", "unlock achievement " + achievementId);
    }
}

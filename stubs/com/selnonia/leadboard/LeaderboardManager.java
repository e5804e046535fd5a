/*
 * Stand-in for the games service's leaderboards, a sign-in service that can't be had here: it
 * writes what it is given to the log (tag "Leaderboard"); see README.md.
 */
package com.selnonia.leadboard;

import android.util.Log;
import android.view.View;

public class LeaderboardManager {

    private static final LeaderboardManager instance = new LeaderboardManager();

    public static LeaderboardManager getInstance() {
        return instance;
    }

    /** The view that the service's pop-ups would be shown over. */
    public void attach(View view) {
        Log.i("Leaderboard", "attach " + view);
    }

    public void showLeaderboard() {
        Log.i("Leaderboard", "show leaderboard");
    }

    public void submitScore(int score, String leaderboardId) {
        Log.i("Leaderboard", "submit score " + score + " to " + leaderboardId);
    }
}

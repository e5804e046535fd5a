package strategy;

import android.content.Context;

/**
 * What each game mode keeps for itself: its level (the progress, the first level not yet passed)
 * and its score (the number of levels the mode has).
 */
public interface GameModeStrategy {

    int getLevel(Context ctx);

    void setLevel(Context ctx, int level);

    int getScore(Context ctx);

    void setScore(Context ctx, int score);
}

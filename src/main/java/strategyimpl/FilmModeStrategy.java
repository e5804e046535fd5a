/*
 * Reads and writes a mode's level and score as ints under two preference keys fixed at
 * construction; subclasses pass their own keys to the protected constructor to keep separate
 * values.
 */
package strategyimpl;

import android.content.Context;

import com.selnonia.iotoolkit.sp.PreferenceStore;

import strategy.GameModeStrategy;

/**
 * Film mode's progress and level count. The first run starts at level 1, so level 1 is open.
 */
public class FilmModeStrategy implements GameModeStrategy {

    private final String levelKey;
    private final String scoreKey;

    public FilmModeStrategy() {
        this("SP_KEY_FILM_LEVEL", "SP_KEY_FILM_SCORE");
    }

    protected FilmModeStrategy(String levelKey, String scoreKey) {
        this.levelKey = levelKey;
        this.scoreKey = scoreKey;
    }

    @Override
    public int getLevel(Context ctx) {
        // A stored value is returned as is; 1 applies only while the key is empty.
        return PreferenceStore.getInt(ctx, levelKey, 1);
    }

    @Override
    public void setLevel(Context ctx, int level) {
        PreferenceStore.putInt(ctx, levelKey, level, true);
    }

    @Override
    public int getScore(Context ctx) {
        // Score is 0 until something is stored under the key.
        return PreferenceStore.getInt(ctx, scoreKey, 0);
    }

    @Override
    public void setScore(Context ctx, int score) {
        PreferenceStore.putInt(ctx, scoreKey, score, true);
    }
}

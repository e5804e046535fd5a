/*
 * Stores the current game mode string in PreferenceStore and routes score and level reads and
 * writes to the strategy for that mode. A single lazily created instance holds one strategy object
 * per mode. Every score or level call reads the stored mode first, so after setMode the same calls
 * reach the other strategy.
 */
package app.gamemode;

import android.content.Context;

import com.selnonia.iotoolkit.sp.PreferenceStore;

import strategy.GameModeStrategy;
import strategyimpl.FilmModeStrategy;
import strategyimpl.StarModeStrategy;

/**
 * Manager class for handling game mode strategies and storage.
 */
public class GameModeManager {

    private static final String MODE_KEY = "SP_KEY_GAME_MODE";

    /**
     * The third argument, "film", is passed to PreferenceStore as the default value.
     */
    public String getMode(Context ctx) {
        return PreferenceStore.getString(ctx, MODE_KEY, "film");
    }

    /**
     * The string is stored without any check; a value other than "film" or "star" is kept as
     * written, but resolveStrategy treats it as film.
     */
    public void setMode(Context ctx, String mode) {
        PreferenceStore.putString(ctx, MODE_KEY, mode);
    }

    /**
     * Both strategies are created once here and then reused for every call, whichever mode is
     * active.
     */
    private GameModeManager() {
        filmStrategy = new FilmModeStrategy();
        starStrategy = new StarModeStrategy();
    }

    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    private static volatile GameModeManager instance;

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each building a manager.
     */
    public static GameModeManager getInstance() {
        if (instance == null) {
            synchronized (GameModeManager.class) {
                if (instance == null) {
                    instance = new GameModeManager();
                }
            }
        }
        return instance;
    }

    private GameModeStrategy filmStrategy;
    private GameModeStrategy starStrategy;

    /**
     * The stored mode is read on every call. "star" selects starStrategy; "film" and any other
     * string, including "Star", since the switch is case-sensitive, select filmStrategy.
     */
    private GameModeStrategy resolveStrategy(Context ctx) {
        String mode = getMode(ctx);
        switch (mode) {
            case "film":
                return filmStrategy;
            case "star":
                return starStrategy;
            default:
                return filmStrategy;
        }
    }

    /**
     * For example, after setMode(ctx, "star") this same call returns the star strategy's score
     * instead of the film one.
     */
    public int getScore(Context ctx) {
        return resolveStrategy(ctx).getScore(ctx);
    }

    public int getLevel(Context ctx) {
        return resolveStrategy(ctx).getLevel(ctx);
    }

    public void setScore(Context ctx, int score) {
        resolveStrategy(ctx).setScore(ctx, score);
    }

    public void setLevel(Context ctx, int level) {
        resolveStrategy(ctx).setLevel(ctx, level);
    }
}

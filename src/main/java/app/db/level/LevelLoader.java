/*
 * Sends level loading and level lookup to the film or the star database manager, chosen by the
 * game mode stored for the context. Any mode other than "star" goes to the film manager. A
 * manager's list stays empty until its loadLevels has run, so initLevels or initLevelsFor must
 * come before getLevels.
 */
package app.db.level;

import android.content.Context;

import app.db.store.FilmDbManager;
import app.db.store.StarDbManager;
import app.gamemode.GameModeManager;

import com.torveren.likeguess.bean.LevelData;

import java.util.List;

/**
 * 关卡加载工具类
 */
public class LevelLoader {
    public static List<LevelData> getLevels(Context context){
        GameModeManager manager = GameModeManager.getInstance();
        String mode = manager.getMode(context);
        switch (mode) {
            case "film":
                return FilmDbManager.getInstance().getLevels();
            case "star":
                return StarDbManager.getInstance().getLevels();
            default:
                return FilmDbManager.getInstance().getLevels();
        }
    }

    public static void initLevels(Context context) {
        GameModeManager manager = GameModeManager.getInstance();
        String mode = manager.getMode(context);
        initLevelsFor(context, mode);
    }

    /**
     * A null mode throws NullPointerException, because a switch on a String calls hashCode.
     */
    public static void initLevelsFor(Context context, String mode) {
        switch (mode) {
            case "film":
                FilmDbManager.getInstance().loadLevels(context);
                break;
            case "star":
                StarDbManager.getInstance().loadLevels(context);
                break;
            default:
                FilmDbManager.getInstance().loadLevels(context);
                break;
        }
    }
}

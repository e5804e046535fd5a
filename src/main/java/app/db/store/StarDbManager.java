/*
 * Singleton that copies the encrypted star database out of assets once and loads every row of the
 * table for the current language into LevelData. It then gives each level a string of answer
 * options. Ids come from the table's id column, and there is no image check. assignRandomOptions
 * runs after the query because it draws answers from the whole list. Each loadLevels call appends
 * to the same list and then assigns new options to every entry. getLevels returns the list, which
 * is empty until the first load.
 */
package app.db.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.level.DbConfig;
import app.db.level.SqliteHelper;
import app.gamemode.GameModeManager;
import assets.AssetCopier;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.iotoolkit.sp.PreferenceStore;
import com.selnonia.toolkit.utils.LanguageUtils;
import com.selnonia.toolkit.utils.StringUtils;
import com.torveren.likeguess.bean.LevelData;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

/*
 * 数据库管理
 */
public class StarDbManager implements DbConfig {
    private static final String LOG_TAG = "DBManager";

    private static final String dbFileName = starDbFile;
    /**
     * A flag separate from the film manager's, so each database is copied on its own schedule.
     */
    private static final String copiedKey = "SP_KEY_STAR_DATABASE_COPIED_6";
    private int language = -1;
    private ArrayList<LevelData> levels = new ArrayList<LevelData>();

    private static volatile StarDbManager instance;

    /**
     * Copies only while the flag is unset, and sets the flag only after a successful copy, so a
     * failed copy is tried again on the next load.
     */
    private void copyDatabaseIfNeeded(Context context) {
        boolean copied = PreferenceStore.getBoolean(context, copiedKey, false);
        if (!copied) {
            File file = context.getDatabasePath(dbFileName);
            boolean result = AssetCopier.copyAsset(context, dbFileName, file.getAbsolutePath());
            if (result) {
                PreferenceStore.putBoolean(context, copiedKey, true);
            }
            DebugLog.log(LOG_TAG, "copy assets file:" + dbFileName + " to " + file + ",result:" + result);
        } else {
            DebugLog.log(LOG_TAG, "copy assets file:" + dbFileName + " has finished");
        }
    }

    /**
     * 为每条数据生成随机选项
     */
    private void assignRandomOptions() {
        // Each option string is the level's own answer followed by 18 answers drawn at random,
        // with replacement, from all levels, possibly its own. The result is cut to 24 characters.
        // With two-character answers, the own answer plus the first 11 draws fill those 24
        // characters.
        int size = levels.size();
        int len = 18;
        for (LevelData data : levels) {
            StringBuilder builder = new StringBuilder();
            builder.append(data.answer);
            for (int i = 0; i < len; i++) {
                Random random = new Random();
                // Reached only when the list is non-empty, so nextInt always gets a positive
                // bound.
                int index = random.nextInt(size);
                LevelData level = levels.get(index);
                builder.append(level.answer);
            }
            String options = builder.toString();

            //最多保留24个字符
            if (options.length() > 24) {
                options = options.substring(0, 24);
            }
            data.setOptions(options);
        }
    }


    public static StarDbManager getInstance() {
        if (instance == null) {
            synchronized (StarDbManager.class) {
                if (instance == null) {
                    instance = new StarDbManager();
                }
            }
        }
        return instance;
    }


    private String tableName(Context context) {
        language = LanguageUtils.getLanguage(context);
        // Language code 2 selects the _tw table; every other code uses the default star table.
        if (language != 2) {
            return DbConfig.starTable;
        } else {
            return DbConfig.starTableTw;
        }
    }

    public ArrayList<LevelData> getLevels() {
        return levels;
    }

    /**
     * 加载关卡数据
     */
    @SuppressLint("Range")
    public void loadLevels(Context context) {
        copyDatabaseIfNeeded(context);
        SqliteHelper mSqliteHelper = new SqliteHelper(context, dbFileName, null, 1);
        SQLiteDatabase db = mSqliteHelper.getReadableDatabase();// 获取读数据库的引用
        String sql = "select * from " + tableName(context);
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            // The id comes from the stored column, so the lock state follows the stored ids, not
            // row order.
            int index = cursor.getInt(cursor.getColumnIndex("id"));
            String answer = cursor.getString(cursor.getColumnIndex("answer"));
            String title = cursor.getString(cursor.getColumnIndex("choice"));
            String imgPath = StringUtils.normalize(cursor.getString(cursor.getColumnIndex("imgpath"))).toLowerCase();
            imgPath = "star_encrypted_image/" + imgPath;

            String explanation = cursor.getString(cursor.getColumnIndex("exp"));
            String fromType = cursor.getString(cursor.getColumnIndex("fromType"));

            GameModeManager manager = GameModeManager.getInstance();
            int level = manager.getLevel(context);
            // A level is locked when the saved level is at most its id. With a saved level of 5,
            // ids below 5 are open.
            boolean locked = level <= index;

            LevelData item = new LevelData();
            item.id = index;
            item.answer = com.selnonia.toolkit.security.SecurityUtils.decrypt(answer);
            item.locked = locked;
            item.choice = title;
            item.imgPath = imgPath;
            item.explanation = explanation;
            item.fromType = fromType;
            levels.add(item);
        }
        cursor.close();
        mSqliteHelper.close();

        //为每条数据生成随机选项
        assignRandomOptions();
    }
}

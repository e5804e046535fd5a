/*
 * Singleton that copies the encrypted film database out of assets on first use and then reads
 * every row of the table for the current language. Each row becomes a LevelData in a list kept for
 * the life of the instance. In loadLevels, the copy comes first, then the query, then for each row
 * the answer is decrypted and the lock state is set from the saved level. Debug builds also check
 * that each row's image asset exists. getLevels returns that shared list, and each further
 * loadLevels call appends another full set of rows, because the list is never cleared.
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
import com.selnonia.toolkit.utils.AssetUtils;
import com.selnonia.toolkit.utils.LanguageUtils;
import com.selnonia.toolkit.utils.StringUtils;
import com.torveren.likeguess.bean.LevelData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/*
 * 数据库管理
 */
public class FilmDbManager implements DbConfig {
    private static final String LOG_TAG = "DBManager";
    /**
     * Records that a copy succeeded; changing this key makes the next load copy the file again,
     * since an unset flag reads as false.
     */
    private static final String copiedKey = "SP_KEY_DATABASE_COPIED_6";
    /**
     * Holds the language code read most recently by tableName; it is -1 until the first call.
     */
    private int language = -1;
    private ArrayList<LevelData> levels = new ArrayList<LevelData>();

    private static volatile FilmDbManager instance;

    /**
     * Running count of rows checked in debug builds; it is not reset between loads.
     */
    private int count = 0;
    /**
     * Collects the ids of rows whose image asset cannot be opened, separated by commas; it also
     * grows across loads.
     */
    private StringBuilder missingLog = new StringBuilder("missing data:");

    /**
     * 检查并打印缺失的数据
     */
    private void logMissingImage(Context context, int id, String imgPath, String imgName) {
        // Outside debug builds this returns at once, so count and missingLog stay unchanged.
        if (!DebugLog.isDebug()) {
            return;
        }
        count++;
        if (!imageExists(context, imgPath)) {
            DebugLog.log(LOG_TAG, count + ">>id:" + id + ",imgpath:" + imgName);
            missingLog.append(id).append(",");
        } else {
            DebugLog.log(LOG_TAG, "index:" + count);
        }
    }

    /**
     * Tests for existence by opening the asset: a non-null stream means it exists. The stream is
     * closed at once, and a failure to close it is ignored.
     */
    private boolean imageExists(Context context, String assetFile) {
        InputStream in = AssetUtils.openAsset(context, assetFile);
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return in != null;
    }

    /**
     * Copies only while the flag is unset. The flag is set only after a successful copy, so a
     * failed copy is tried again on the next load.
     */
    private void copyDatabaseIfNeeded(Context context) {
        boolean copied = PreferenceStore.getBoolean(context, copiedKey, false);
        if (!copied) {
            File file = context.getDatabasePath(filmDbFile);
            boolean result = AssetCopier.copyAsset(context, filmDbFile, file.getAbsolutePath());
            if (result) {
                PreferenceStore.putBoolean(context, copiedKey, true);
            }
            DebugLog.log(LOG_TAG, "copy assets file:" + filmDbFile + " to " + file + ",result:" + result);
        } else {
            DebugLog.log(LOG_TAG, "copy assets file:" + filmDbFile + " has finished");
        }
    }

    /**
     * Double-checked locking on a volatile field, so other threads never see a half-built instance
     * and only one instance is created.
     */
    public static FilmDbManager getInstance() {
        if (instance == null) {
            synchronized (FilmDbManager.class) {
                if (instance == null) {
                    instance = new FilmDbManager();
                }
            }
        }
        return instance;
    }

    private String tableName(Context context) {
        language = LanguageUtils.getLanguage(context);
        // Language code 2 selects the _tw table; every other code uses the default film table.
        if (language != 2) {
            return DbConfig.filmTable;
        } else {
            return DbConfig.filmTableTw;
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
        SqliteHelper mSqliteHelper = new SqliteHelper(context, filmDbFile, null, 1);
        SQLiteDatabase db = mSqliteHelper.getReadableDatabase();// 获取读数据库的引用
        String sql = "select * from " + tableName(context);
        Cursor cursor = db.rawQuery(sql, null);
        // 1-based row counter that becomes the level id, so ids follow row order and the first row
        // gets id 1.
        int index = 0;

        while (cursor.moveToNext()) {
            index += 1;
            String answer = cursor.getString(cursor.getColumnIndex("answer"));
            String title = cursor.getString(cursor.getColumnIndex("choice"));
            // The name is lowercased after StringUtils.normalize and then placed under the
            // film_encrypted_image asset folder.
            String imgName = StringUtils.normalize(cursor.getString(cursor.getColumnIndex("imgpath"))).toLowerCase();
            String imgPath = "film_encrypted_image/" + imgName;

            String explanation = cursor.getString(cursor.getColumnIndex("exp"));
            String fromType = cursor.getString(cursor.getColumnIndex("fromType"));

            GameModeManager manager = GameModeManager.getInstance();
            int level = manager.getLevel(context);
            // A level is locked when the saved level is at most its id. With a saved level of 3,
            // ids 1 and 2 are open and ids from 3 upward are locked.
            boolean locked = level <= index;

            LevelData item = new LevelData();
            item.id = index;
            // Only the answer column is stored encrypted; the other columns are copied as they
            // are.
            item.answer = com.selnonia.toolkit.security.SecurityUtils.decrypt(answer);
            item.locked = locked;
            item.choice = title;
            item.imgPath = imgPath;
            item.explanation = explanation;
            item.fromType = fromType;
            levels.add(item);

            logMissingImage(context, index, imgPath, imgName);
        }
        cursor.close();
        mSqliteHelper.close();
        //打印缺失数据列表
        DebugLog.log(LOG_TAG, missingLog.toString());
    }

}

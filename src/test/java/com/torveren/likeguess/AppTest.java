package com.torveren.likeguess;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selnonia.schedule.JobManager;
import com.torveren.likeguess.activity.GameActivity;
import com.torveren.likeguess.activity.LevelActivity;
import com.torveren.likeguess.activity.MainActivity;
import com.torveren.likeguess.activity.adapter.FragmentListAdapter;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a player does: from the launcher activity through the level screen into a
 * game. Each test gets a new Application from Robolectric; the process-wide singletons that the
 * app fills on start are emptied after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetProcessState() throws Exception {
        drainJobs();
        clear("app.db.store.FilmDbManager", "instance");
        clear("app.db.store.StarDbManager", "instance");
        clear("com.selnonia.admob.AdmobManager", "instance");
        clear("com.selnonia.admob.RewardAdManager", "instance");
        clear("com.selnonia.admob.RewardAdManager", "rewardedAd");
        ((Map<?, ?>) get("com.selnonia.firebase.RemoteConfigHelper", "values")).clear();
        // Paths of the provider are kept per process; each test has a data folder of its own.
        ((Map<?, ?>) get("androidx.core.content.FileProvider", "sCache")).clear();
    }

    private static Object get(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void clear(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Waits until the background worker has run every job handed to it, then the main looper. */
    protected static void drainJobs() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        JobManager.post(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher activity that the manifest names, started as the launcher starts it. */
    protected MainActivity home() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        return (MainActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Home, a tap on the category, and the level screen that the tap starts, once its levels are in. */
    protected LevelActivity openLevels(String mode) throws Exception {
        MainActivity home = home();
        home.findViewById("star".equals(mode) ? R.id.btn_star : R.id.btn_film).performClick();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class, nextStarted(home)).setup().get();
        drainJobs();
        return levels;
    }

    protected static GridView page(LevelActivity levels, int index) {
        ViewPager pager = levels.findViewById(R.id.viewpager);
        View page = ((FragmentListAdapter) pager.getAdapter()).getItem(index).getView();
        assertNotNull(page);
        return (GridView) page;
    }

    /** Taps the level at the position on the first page; the intent it started, or null. */
    protected static Intent tapLevel(LevelActivity levels, int position) {
        page(levels, 0).performItemClick(null, position, position);
        return nextStarted(levels);
    }

    /** Opens the level (1 = the first) of the mode as a player does, with the progress set to it. */
    protected GameActivity openGame(String mode, int level) throws Exception {
        app.getSharedPreferences("likeguess_prefs", 0).edit()
                .putInt("star".equals(mode) ? "SP_KEY_STAR_LEVEL" : "SP_KEY_FILM_LEVEL", level).commit();
        Intent intent = tapLevel(openLevels(mode), level - 1);
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static LinearLayout slots(Activity game) {
        return game.findViewById(R.id.answer_layout);
    }

    protected static String slotText(Activity game) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < slots(game).getChildCount(); i++) {
            sb.append(((TextView) slots(game).getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /** Taps the candidate cell of each character in turn. */
    protected static void tapLetters(Activity game, String letters) {
        GridView grid = game.findViewById(R.id.gv_candidate);
        for (String letter : letters.split("")) {
            int position = -1;
            for (int i = 0; i < grid.getAdapter().getCount() && position < 0; i++) {
                if (letter.equals(grid.getAdapter().getItem(i))) {
                    position = i;
                }
            }
            assertTrue("no candidate " + letter, position >= 0);
            grid.performItemClick(null, position, position);
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected static void clickDialog(int id) {
        dialog().findViewById(id).performClick();
    }

    protected static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Tests the guessme level and game screens by building them directly with Robolectric on the
 * shared film data, waiting for background jobs before reading views. The level-screen tests check
 * paging and locking; the game tests open a film level through openGame, then check level numbers,
 * gold and dialogs.
 */
package com.torveren.guessme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.torveren.guessme.activity.GameActivity;
import com.torveren.guessme.activity.LevelActivity;
import com.torveren.likeguess.AppTest;
import com.torveren.likeguess.R;
import com.torveren.likeguess.activity.adapter.FragmentListAdapter;
import com.torveren.likeguess.bean.LevelData;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.achievement.PreferenceStore;
import app.db.store.FilmDbManager;
import app.gamemode.GameModeManager;

/**
 * The other version's screens, started directly: nothing in the app routes to them.
 */
public class OtherVersionTest extends AppTest {

    @Test
    public void itsLevelScreenPagesTheLevelsWithOnlyTheFirstOpen() throws Exception {
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        // The levels are loaded on the background worker; the pager is read only after that work
        // and the main looper have run.
        drainJobs();

        ViewPager pager = levels.findViewById(R.id.viewpager);
        GridView grid = (GridView) ((FragmentListAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals(100, grid.getAdapter().getCount());
        assertFalse(((LevelData) grid.getAdapter().getItem(0)).locked);
        assertTrue(((LevelData) grid.getAdapter().getItem(1)).locked);
        assertEquals("10", text(levels, R.id.tv_gold));
    }

    /** Its game screen started directly on the film level (1 = the first), as nothing routes to it. */
    private GameActivity openGame(int level) throws Exception {
        drainJobs();
        // Score is the mode's level count; 100 matches the hundred film levels.
        GameModeManager.getInstance().setScore(app, 100);
        // level is 1-based and the list 0-based: level 5 reads index 4.
        LevelData data = FilmDbManager.getInstance().getLevels().get(level - 1);
        return Robolectric.buildActivity(GameActivity.class,
                new Intent(app, GameActivity.class).putExtra("curLevel", (Parcelable) data)).setup().get();
    }

    @Test
    public void itsLevelScreenPagesFewerThanAHundredLevels() throws Exception {
        // Drained first so the film levels are loaded before the list is cut.
        drainJobs();
        // Removes levels 51 to 100 in place, leaving 50, which the asserts below expect on a
        // single page.
        FilmDbManager.getInstance().getLevels().subList(50, 100).clear();
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        drainJobs();

        ViewPager pager = levels.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        GridView grid = (GridView) ((FragmentListAdapter) pager.getAdapter()).getItem(0).getView();
        assertEquals(50, grid.getAdapter().getCount());
    }

    @Test
    public void itsShareButtonOnAFifthLevelAlsoMovesOn() throws Exception {
        GameActivity game = openGame(5);
        game.findViewById(R.id.tv_answer).performClick();
        clickDialog(R.id.btn_dialog_right);
        // Lets 300 ms of delayed main-looper work run before the next dialog is clicked.
        idleFor(300);

        clickDialog(R.id.btn_dialog_left);
        assertEquals("6", text(game, R.id.tv_level));
    }

    @Test
    public void itsGameScreenPassesASpelledLevel() throws Exception {
        GameActivity game = openGame(1);
        // On start the game screen has recorded level 1 as current in the shared preference file.
        assertEquals(1, app.getSharedPreferences("likeguess_prefs", 0).getInt("GUESSME_CURRENT_LEVEL", 0));

        tapLetters(game, "FASEN");
        // Spelling the answer raises gold from the starting 10 to 13 and moves the mode's level to
        // 2.
        assertEquals(13, PreferenceStore.getGold(game));
        assertEquals(2, GameModeManager.getInstance().getLevel(game));
        assertEquals("Level 1", dialogText(R.id.tv_dialog_title));
        clickDialog(R.id.btn_dialog_right);
        assertEquals("2", text(game, R.id.tv_level));

        game.findViewById(R.id.tv_win_gold).performClick();
        clickDialog(R.id.btn_dialog_right);
        // The win-gold button and its dialog add another 10, from 13 to 23.
        assertEquals(23, PreferenceStore.getGold(game));
    }
}

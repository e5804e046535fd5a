/*
 * Tests of the home screen, the per-mode progress kept by GameModeManager, and the level-selection
 * pager. GameModeManager saves level and score under the current mode, so changing the mode
 * changes which progress is read back. The level screen is a ViewPager of grids holding up to 100
 * levels each. The grids are built from the level list that FilmDbManager or StarDbManager loads,
 * with every level locked except level 1 on a fresh start.
 */
package com.torveren.likeguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.torveren.likeguess.activity.GameActivity;
import com.torveren.likeguess.activity.LevelActivity;
import com.torveren.likeguess.activity.MainActivity;
import com.torveren.likeguess.bean.LevelData;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.db.store.FilmDbManager;
import app.gamemode.GameModeManager;

public class HomeAndLevelTest extends AppTest {

    @Test
    public void homeStoresTheModeAndOpensTheLevelScreen() throws Exception {
        MainActivity home = home();
        // The chosen mode is stored before LevelActivity is started, so the level screen reads
        // star.
        home.findViewById(R.id.btn_star).performClick();

        assertEquals("star", GameModeManager.getInstance().getMode(app));
        assertEquals(LevelActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void eachModeKeepsItsOwnProgressAndLevelCount() {
        GameModeManager modes = GameModeManager.getInstance();
        assertEquals("film", modes.getMode(app));
        assertEquals(1, modes.getLevel(app));
        // These values are saved under film, the default mode.
        modes.setLevel(app, 7);
        modes.setScore(app, 100);
        modes.setMode(app, "star");
        // Star has its own untouched progress: level 1, score 0.
        assertEquals(1, modes.getLevel(app));
        assertEquals(0, modes.getScore(app));
        // An unknown mode name reads back the 7 saved for film, so it shares film's progress.
        modes.setMode(app, "other");
        assertEquals(7, modes.getLevel(app));
    }

    @Test
    public void levelScreenShowsAPageOfLevelsWithOnlyTheFirstOpen() throws Exception {
        String[][] firstAnswers = {{"film", "FASEN"}, {"star", "POVI"}};
        for (String[] mode : firstAnswers) {
            LevelActivity levels = openLevels(mode[0]);

            // 100 levels fill exactly one page.
            assertEquals(1, ((ViewPager) levels.findViewById(R.id.viewpager)).getAdapter().getCount());
            GridView grid = page(levels, 0);
            assertEquals(100, grid.getAdapter().getCount());
            LevelData first = (LevelData) grid.getAdapter().getItem(0);
            assertEquals(mode[1], first.answer);
            assertFalse(first.locked);
            for (int i = 1; i < 100; i++) {
                assertTrue(((LevelData) grid.getAdapter().getItem(i)).locked);
            }
            assertEquals("10", text(levels, R.id.tv_gold));
            assertEquals("1", text(levels, R.id.tv_level));
            assertEquals(100, GameModeManager.getInstance().getScore(levels));
        }
    }

    @Test
    public void levelsPastTheLastFullPageGetAShorterPage() throws Exception {
        // Draining the background jobs lets the load finish, so getLevels returns the full 100
        // before the list is grown.
        drainJobs();
        List<LevelData> films = FilmDbManager.getInstance().getLevels();
        // getLevels hands back the list the screen pages, so appending 50 copies makes 150 levels.
        // That splits into a full page of 100 and a second page of 50.
        films.addAll(new ArrayList<>(films.subList(0, 50)));
        LevelActivity levels = openLevels("film");

        assertEquals(2, ((ViewPager) levels.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(50, page(levels, 1).getAdapter().getCount());
    }

    @Test
    public void starCandidatesHoldTheAnswer() throws Exception {
        LevelData first = (LevelData) page(openLevels("star"), 0).getAdapter().getItem(0);
        // The 24-character choice string of a star level begins with the answer itself.
        assertTrue(first.choice.startsWith(first.answer));
        assertEquals(24, first.choice.length());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseReadsTheTwTables() throws Exception {
        LevelData first = (LevelData) page(openLevels("film"), 0).getAdapter().getItem(0);
        assertEquals("星雲風", first.answer);
    }

    @Test
    public void anOpenLevelStartsTheGameWithItAndALockedOneNothing() throws Exception {
        LevelActivity levels = openLevels("film");

        // tapLevel returns the started intent. It is null here because level 2 is locked and
        // tapping it starts nothing.
        assertNull(tapLevel(levels, 1));
        Intent intent = tapLevel(levels, 0);
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen level travels as a parcelable LevelData under the curLevel extra, with its
        // id, answer and asset image path.
        LevelData level = intent.getParcelableExtra("curLevel");
        assertEquals(1, level.id);
        assertEquals("FASEN", level.answer);
        assertEquals("film_encrypted_image/film1.png", level.imgPath);
    }
}

/*
 * Robolectric tests that play the guessing screen through its own views. Each test opens a level
 * with openGame and then taps letter keys, answer slots and the reveal, help and win-gold
 * controls. It then checks four things: the slot row, the gold stored by PreferenceStore, the
 * level kept by GameModeManager, and the text of whichever dialog is up. Gold and level persist
 * between steps inside a test, so every step sees the effects of the one before. Order matters. A
 * pass dialog must be answered before the next level appears, and after a reveal the pass dialog
 * only shows once idleFor(300) has run.
 */
package com.torveren.likeguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;

import com.torveren.likeguess.activity.GameActivity;
import com.torveren.likeguess.utils.RewardManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.lang.reflect.Field;

import app.achievement.PreferenceStore;
import app.gamemode.GameModeManager;

public class GameTest extends AppTest {

    @Test
    public void spellingTheAnswerPassesAndNextShowsTheFollowingLevel() throws Exception {
        // Film level 1 has the five-letter answer FASEN, so the row has five empty slots.
        GameActivity game = openGame("film", 1);
        assertEquals("1", text(game, R.id.tv_level));
        assertEquals(5, slots(game).getChildCount());

        // A full row that is wrong opens no dialog and pays nothing, so gold stays at the starting
        // 10.
        tapLetters(game, "FASEE");
        assertEquals("FASEE", slotText(game));
        assertNull(dialog());
        assertEquals(10, PreferenceStore.getGold(game));

        // Tapping the fifth slot empties it, so the N tapped next goes into that freed place and
        // the row becomes FASEN.
        slots(game).getChildAt(4).performClick();
        tapLetters(game, "N");
        // A correct spelling pays 3 gold (10 + 3 = 13). The stored level moves to 2 before the
        // dialog is even closed.
        assertEquals(13, PreferenceStore.getGold(game));
        assertEquals("13", text(game, R.id.tv_gold));
        assertEquals(2, GameModeManager.getInstance().getLevel(game));
        assertEquals("Level 1", dialogText(R.id.tv_dialog_title));
        // One level passed out of 100 shows as 1%.
        assertEquals("You have beaten 1% of the levels.", dialogText(R.id.tv_dialog_content1));
        assertEquals("Answer: FASEN", dialogText(R.id.tv_dialog_content2));
        assertEquals("Leaderboard", dialogText(R.id.btn_dialog_left));
        // The submitted score is the number of the level just passed.
        assertTrue(logged("Leaderboard", "submit score 1 to leaderboard_film"));

        // The right button closes the dialog and rebuilds the screen for level 2 with a fresh row
        // of empty slots.
        clickDialog(R.id.btn_dialog_right);
        assertFalse(dialog().isShowing());
        assertEquals("2", text(game, R.id.tv_level));
        assertEquals("ZENLO".length(), slots(game).getChildCount());
        assertEquals("", slotText(game));
    }

    @Test
    public void aSlotTapClearsItAndAFullRowIgnoresTaps() throws Exception {
        GameActivity game = openGame("film", 1);
        // FEZZZ fills all five slots.
        tapLetters(game, "FEZZZ");
        // Tapping slot 1 clears the E. slotText reports only the filled slots, so it reads FZZZ
        // with no gap.
        slots(game).getChildAt(1).performClick();
        assertEquals("FZZZ", slotText(game));

        // The next letter goes into the emptied slot at index 1, not onto the end.
        tapLetters(game, "A");
        assertEquals("FAZZZ", slotText(game));
        // Once every slot is filled, another tap changes nothing.
        tapLetters(game, "E");
        assertEquals("FAZZZ", slotText(game));
        assertNull(dialog());
    }

    @Test
    public void revealingTheAnswerCostsTenGoldAndEarnsNothing() throws Exception {
        GameActivity game = openGame("film", 1);
        // The reveal asks for confirmation before any gold is spent.
        game.findViewById(R.id.tv_answer).performClick();
        assertEquals("Reveal the answer for 10 gold?", dialogText(R.id.tv_dialog_content1));
        // Confirming spends the whole starting 10 gold (10 - 10 = 0), fills the slots with the
        // answer and advances the stored level.
        clickDialog(R.id.btn_dialog_right);

        assertEquals("FASEN", slotText(game));
        assertEquals(0, PreferenceStore.getGold(game));
        assertEquals(2, GameModeManager.getInstance().getLevel(game));
        // The pass dialog appears only after a 300 ms delay.
        idleFor(300);
        assertEquals("Level 1", dialogText(R.id.tv_dialog_title));
        // The 3-gold reward is not paid for a revealed answer.
        assertEquals(0, PreferenceStore.getGold(game));
    }

    @Test
    public void tooLittleGoldOffersTheRewardAd() throws Exception {
        GameActivity game = openGame("film", 1);
        // This leaves 9 gold, one short of the 10 a reveal costs.
        PreferenceStore.spendGold(game, 1);
        game.findViewById(R.id.tv_answer).performClick();
        assertEquals("Not enough gold. Watch an ad to win some?", dialogText(R.id.tv_dialog_content1));

        // Accepting leads on to the 30-gold ad offer instead of revealing, so the slots stay
        // empty.
        clickDialog(R.id.btn_dialog_right);
        assertEquals("Watch an ad to win 30 gold?", dialogText(R.id.tv_dialog_content1));
        assertEquals("", slotText(game));
    }

    @Test
    public void theLastLevelEndsWithTheCompletionDialog() throws Exception {
        // Level 100 is the last of the star levels.
        GameActivity game = openGame("star", 100);
        assertEquals("100", text(game, R.id.tv_level));
        game.findViewById(R.id.tv_answer).performClick();
        clickDialog(R.id.btn_dialog_right);
        idleFor(300);
        assertEquals("Level 100", dialogText(R.id.tv_dialog_title));
        // At 100 of 100 levels the right button reads Finish instead of moving on.
        assertEquals("You have beaten 100% of the levels.", dialogText(R.id.tv_dialog_content1));
        assertEquals("Finish", dialogText(R.id.btn_dialog_right));
        assertTrue(logged("Leaderboard", "submit score 100 to leaderboard_star"));

        // Finish opens a second dialog. Its right button starts the market details intent and its
        // left button finishes the activity.
        clickDialog(R.id.btn_dialog_right);
        assertEquals("You have passed every level!", dialogText(R.id.tv_dialog_content1));
        clickDialog(R.id.btn_dialog_right);
        assertEquals(Uri.parse("market://details?id=com.torveren.likeguess"), nextStarted(game).getData());
        clickDialog(R.id.btn_dialog_left);
        assertTrue(game.isFinishing());
    }

    @Test
    public void everyFifthLevelOffersSharingAndItsAchievement() throws Exception {
        // Just opening level 5 logs the achievement unlock and records it as true under
        // achievement_level_5 in likeguess_prefs.
        GameActivity game = openGame("film", 5);
        assertTrue(logged("Leaderboard", "unlock achievement achievement_level_5"));
        assertTrue(app.getSharedPreferences("likeguess_prefs", 0).getBoolean("achievement_level_5", false));
        game.findViewById(R.id.tv_answer).performClick();
        clickDialog(R.id.btn_dialog_right);
        idleFor(300);
        // On a level that is a multiple of five, the left button turns into Share instead of
        // Leaderboard.
        assertEquals("Share", dialogText(R.id.btn_dialog_left));

        clickDialog(R.id.btn_dialog_left);
        // Share starts a chooser that wraps an ACTION_SEND text intent. The game still moves on to
        // level 6.
        Intent chooser = nextStarted(game);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("I have passed 5 levels of Like Guess! Can you beat me? "
                + "https://play.google.com/store/apps/details?id=com.torveren.likeguess",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("6", text(game, R.id.tv_level));
    }

    @Test
    public void passingAThresholdLevelUnlocksItsAchievement() throws Exception {
        GameActivity game = openGame("film", 10);
        game.findViewById(R.id.tv_answer).performClick();
        clickDialog(R.id.btn_dialog_right);
        idleFor(300);
        // Opening a threshold level already logs its unlock, as the level-5 test shows. Clearing
        // the log here makes the check below depend on the Next click alone.
        ShadowLog.clear();
        clickDialog(R.id.btn_dialog_right);
        assertTrue(logged("Leaderboard", "unlock achievement achievement_level_10"));
        assertEquals("11", text(game, R.id.tv_level));
    }

    @Test
    public void helpSharesTheLevelPictureAsAContentUri() throws Exception {
        GameActivity game = openGame("film", 1);
        // Help writes the level picture to share/film1.png under the cache dir. It shares the
        // picture as a content URI from the com.torveren.likeguess.share authority and grants read
        // permission so the receiving app can open it.
        game.findViewById(R.id.tv_help).performClick();

        Intent share = nextStarted(game).getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("com.torveren.likeguess.share", picture.getAuthority());
        assertTrue(new File(game.getCacheDir(), "share/film1.png").length() > 0);
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() throws Exception {
        GameActivity game = openGame("film", 1);
        // soundPool is private, so reflection fetches it and the Robolectric shadow can report
        // which raw resources were played.
        Field field = RewardManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) field.get(RewardManager.getInstance()));

        tapLetters(game, "F");
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        // Clearing the play history means the check below sees only the tap made after sound was
        // turned off.
        sounds.clearPlayed();
        PreferenceStore.setSoundOn(game, false);
        tapLetters(game, "E");
        assertFalse(sounds.wasResourcePlayed(R.raw.click));
    }
}

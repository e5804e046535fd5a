/*
 * Tests startup, the rewarded, banner, interstitial and app-open ads, and the remote config
 * switches that steer them. Values set through RemoteConfigHelper.setString are read back by
 * FirebaseManager, AdManager and the game screen. Outcomes are checked through gold in
 * PreferenceStore, toasts, the ad layout's children and the MobileAds and FirebaseAnalytics log
 * tags. Several tests pass levels by paying for a reveal, so revealAndNext tops up gold first.
 */
package com.torveren.likeguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnonia.firebase.RemoteConfigHelper;
import com.selnonia.gamesdk.AdManager;
import com.torveren.likeguess.activity.GameActivity;
import com.torveren.likeguess.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.achievement.PreferenceStore;
import app.ads.AdmobManager;
import app.ads.FirebaseManager;
import app.db.store.FilmDbManager;
import app.db.store.StarDbManager;
import startup.StartupInitializer;

public class ServicesTest extends AppTest {

    @Test
    public void appStartGivesTheStartingGoldOnceAndPreloadsBothCategories() throws Exception {
        // Waits for the background preload so both level lists are complete before they are
        // counted.
        drainJobs();
        assertEquals(10, PreferenceStore.getGold(app));
        assertEquals(1, PreferenceStore.getLaunchTime(app));
        assertEquals(100, FilmDbManager.getInstance().getLevels().size());
        assertEquals(100, StarDbManager.getInstance().getLevels().size());

        // A second init raises the launch count to 2 but leaves gold at 10, so the starting gold
        // is given only once.
        StartupInitializer.init(app, true);
        assertEquals(10, PreferenceStore.getGold(app));
        assertEquals(2, PreferenceStore.getLaunchTime(app));
    }

    @Test
    public void winGoldRunsTheRewardedAdChainAndAddsTheRewardOnce() throws Exception {
        try {
            // Before openGame has set the ads SDK up, asking for a rewarded ad throws
            // IllegalStateException.
            com.selnonia.admob.AdmobManager.getInstance().showRewardedAd(null, null, true);
            fail("the ads SDK was used before init");
        } catch (IllegalStateException expected) {
        }
        GameActivity game = openGame("film", 1);
        assertTrue(logged("FirebaseAnalytics", "EVENT_GAME_START"));
        game.findViewById(R.id.tv_win_gold).performClick();
        assertEquals("Watch an ad to win 30 gold?", dialogText(R.id.tv_dialog_content1));
        clickDialog(R.id.btn_dialog_right);

        // The reward is added once: 10 + 30 = 40, shown both in the gold view and in a toast.
        assertEquals(40, PreferenceStore.getGold(game));
        assertEquals("40", text(game, R.id.tv_gold));
        assertEquals("You won 30 gold!", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("FirebaseAnalytics", "reward_onUserEarnedReward"));
        assertTrue(logged("FirebaseAnalytics", "REWARD_DIALOG_CONFIRM"));
    }

    @Test
    public void aRewardThatCannotBeHadShowsTheFailure() throws Exception {
        GameActivity game = openGame("film", 1);
        // An empty rewarded unit id leaves no ad to show.
        com.selnonia.admob.AdmobManager.getInstance().setAdUnitIds("interstitial", "native", "");
        game.findViewById(R.id.tv_win_gold).performClick();
        clickDialog(R.id.btn_dialog_right);

        // Gold is unchanged at 10 and a toast reports the failure.
        assertEquals(10, PreferenceStore.getGold(game));
        assertEquals("No ad is available now, please try again later.", ShadowToast.getTextOfLatestToast());
    }

    private static void revealAndNext(GameActivity game) {
        // Adds 10 gold so the reveal is affordable whatever the balance. The 300 ms wait lets the
        // pass dialog appear before Next is clicked.
        PreferenceStore.addGold(game, 10);
        game.findViewById(R.id.tv_answer).performClick();
        clickDialog(R.id.btn_dialog_right);
        idleFor(300);
        clickDialog(R.id.btn_dialog_right);
    }

    @Test
    public void theBannerIsShownOnceAfterPassLevelUnlessTurnedOff() throws Exception {
        GameActivity game = openGame("film", 1);
        // The ad layout starts empty.
        assertEquals(0, slotsOfAd(game));
        revealAndNext(game);
        // Passing the first level puts one view in the ad layout.
        assertEquals(1, slotsOfAd(game));
        assertEquals("Ad", ((TextView) ((LinearLayout) game.findViewById(R.id.layout_ad)).getChildAt(0)).getText());
        revealAndNext(game);
        // Passing again does not add a second banner.
        assertEquals(1, slotsOfAd(game));

        // With banner_ad set to 0, a freshly opened game adds no banner when a level is passed.
        RemoteConfigHelper.setString("banner_ad", "0");
        game = openGame("star", 1);
        revealAndNext(game);
        assertEquals(0, slotsOfAd(game));
    }

    private static int slotsOfAd(GameActivity game) {
        return ((LinearLayout) game.findViewById(R.id.layout_ad)).getChildCount();
    }

    @Test
    public void theInterstitialComesWithThePassDialogOnTheRemoteLevels() throws Exception {
        GameActivity game = openGame("film", 1);
        revealAndNext(game);
        // With the default settings, passing level 1 shows no interstitial.
        assertFalse(logged("MobileAds", "interstitial ad shown"));

        // After cp_ad_level is set to 3, passing the next level shows one along with the pass
        // dialog.
        RemoteConfigHelper.setString("cp_ad_level", "3");
        revealAndNext(game);
        assertTrue(logged("MobileAds", "interstitial ad shown"));
    }

    @Test
    public void remoteConfigDecisionsFallBackToTheirDefaults() throws Exception {
        MainActivity home = home();
        // With the default threshold, level 0 is refused and level 1 is let through.
        assertFalse(FirebaseManager.isLevelUnlocked(0));
        assertTrue(FirebaseManager.isLevelUnlocked(1));
        RemoteConfigHelper.setString("pass_level", "3");
        assertFalse(FirebaseManager.isLevelUnlocked(2));
        // A non-numeric value lets even level 0 through.
        RemoteConfigHelper.setString("pass_level", "three");
        assertTrue(FirebaseManager.isLevelUnlocked(0));

        // No interstitial by default. cp_ad_level 1 turns it on and 0 turns it off again.
        assertFalse(FirebaseManager.shouldShowInterstitial(home));
        RemoteConfigHelper.setString("cp_ad_level", "1");
        assertTrue(FirebaseManager.shouldShowInterstitial(home));
        RemoteConfigHelper.setString("cp_ad_level", "0");
        assertFalse(FirebaseManager.shouldShowInterstitial(home));
        assertTrue(FirebaseManager.isBannerAdEnabled());
    }

    @Test
    public void adFrequencyLetsEveryNthCountedCallThrough() {
        // With ad_freq 2 the four calls give false, true, true, false.
        RemoteConfigHelper.setString("ad_freq", "2");
        assertFalse(AdManager.checkAdFrequency(app, false));
        assertTrue(AdManager.checkAdFrequency(app, true));
        assertTrue(AdManager.checkAdFrequency(app, false));
        assertFalse(AdManager.checkAdFrequency(app, false));

        RemoteConfigHelper.setString("ad_freq", "1");
        // A frequency of 1 lets the call through, 0 blocks it, and a non-numeric value lets it
        // through.
        assertTrue(AdManager.checkAdFrequency(app, false));
        RemoteConfigHelper.setString("ad_freq", "0");
        assertFalse(AdManager.checkAdFrequency(app, false));
        RemoteConfigHelper.setString("ad_freq", "often");
        assertTrue(AdManager.checkAdFrequency(app, false));
    }

    @Test
    public void theAppOpenAdComesAtMostOnceInItsInterval() throws Exception {
        // Ads are off during the first setup, so the initial start shows no app-open ad. The
        // finally switches them back on even if setup fails.
        AdmobManager.setAdEnabled(false);
        ActivityController<MainActivity> home;
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup();
            assertFalse(logged("MobileAds", "app open ad shown"));
        } finally {
            AdmobManager.setAdEnabled(true);
        }
        // Leaving and coming back to the foreground shows the app-open ad.
        home.pause().stop().start();
        assertTrue(logged("MobileAds", "app open ad shown"));

        ShadowLog.clear();
        // A second return right afterwards falls inside the interval and shows nothing.
        home.stop().start();
        assertFalse(logged("MobileAds", "app open ad shown"));
    }
}

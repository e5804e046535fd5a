/*
 * Calls library classes directly, without any screen: animators, a card list adapter, the app
 * catalog, daily check-ins, lifecycle logging, game-center analytics, achievements, a Kotlin
 * contract default and a square layout. Results are read from view properties, the Robolectric
 * log, preferences, or private fields reached by reflection. Remote config values set through
 * RemoteConfigHelper override the built-in defaults read by AppCatalog.
 */
package com.torveren.likeguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnonia.animation.BaseAnimator;
import com.selnonia.context.CheckInManager;
import com.selnonia.debuglog.DebugLog;
import com.selnonia.firebase.RemoteConfigHelper;
import com.selnonia.iotoolkit.sp.PreferenceStore;
import com.selnonia.widget.SquareLayout;
import com.torveren.likeguess.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.achievement.AchievementManager;
import app.adapter.CardListAdapter;
import app.ads.GameCenterManager;
import app.animation.WobbleXAnimation;
import app.catalog.AppCatalog;
import app.contracts.ContractScope;
import app.exitanim.SlideOutUpAnimation;
import app.model.RankedItem;
import app.resources.AppResources.GameIconIds;
import kotlin.contracts.InvocationKind;

/**
 * The library calls that no screen makes yet, each called as a caller would.
 */
public class LibraryTest extends AppTest {

    @Test
    public void animationsRunWhatTheyPrepareForTheirDuration() throws Exception {
        View view = new View(app);
        SlideOutUpAnimation slideOut = new SlideOutUpAnimation();
        slideOut.start(view);
        // Idling past the default duration lets the slide-out finish.
        idleFor(600);
        // The slide-out ends 250 dp up, converted to pixels by the screen density, and fully
        // transparent.
        assertEquals(-250 * app.getResources().getDisplayMetrics().density, view.getTranslationY(), 0.01);
        assertEquals(0f, view.getAlpha(), 0.01);
        assertEquals(BaseAnimator.DEFAULT_DURATION, animatorSet(slideOut).getDuration());

        WobbleXAnimation wobble = new WobbleXAnimation();
        wobble.start(view);
        // The wobble runs for 1000 ms and ends back at full opacity with no rotation.
        idleFor(1100);
        assertEquals(1f, view.getAlpha(), 0.01);
        assertEquals(0f, view.getRotationX(), 0.01);
        assertEquals(1000, animatorSet(wobble).getDuration());
    }

    /**
     * animatorSet is private to BaseAnimator, so reflection reads it to check the duration each
     * animator set.
     */
    private static AnimatorSet animatorSet(BaseAnimator animator) throws Exception {
        Field field = BaseAnimator.class.getDeclaredField("animatorSet");
        field.setAccessible(true);
        return (AnimatorSet) field.get(animator);
    }

    @Test
    public void cardListRowsShowTheirItemsAndAreReused() {
        List<RankedItem> items = new ArrayList<>();
        for (String title : new String[]{"Star", "Riddle"}) {
            RankedItem item = new RankedItem();
            item.iconRes = GameIconIds.star;
            item.title = title;
            item.desc = title + " game";
            // The value is the title length followed by M, so Riddle gives 6M.
            item.value = title.length() + "M";
            items.add(item);
        }
        CardListAdapter adapter = new CardListAdapter(app, items);
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("Star game", ((TextView) row.findViewById(R.id.item_desc)).getText().toString());
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.item_icon)).getDrawable());

        // Passing the first row back as the convert view returns that same view, rebound to item
        // 1.
        assertSame(row, adapter.getView(1, row, new FrameLayout(app)));
        assertEquals("Riddle", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("6M", ((TextView) row.findViewById(R.id.item_value)).getText().toString());
    }

    @Test
    public void appCatalogRecommendsFromRemoteConfigWithItsDefault() {
        // Until recom_apps is set remotely, the built-in list is used, starting with these two
        // packages.
        assertTrue(AppCatalog.getRecommendedApps().startsWith("com.example.twister;com.example.star;"));
        RemoteConfigHelper.setString("recom_apps", "com.example.riddle;");
        assertEquals("com.example.riddle;", AppCatalog.getRecommendedApps());
        for (int icon : AppCatalog.gameIconResIds) {
            assertNotNull(app.getDrawable(icon));
        }
        // Every icon id resolves to a drawable, and there is one icon for each package.
        assertEquals(AppCatalog.gamePackages.length, AppCatalog.gameIconResIds.length);
    }

    @Test
    public void checkInsAreCountedPerDay() throws Exception {
        MainActivity home = home();
        // The first call of the day returns false and later calls return true, so the result tells
        // whether today was already marked.
        assertFalse(CheckInManager.markShownToday(home));
        assertTrue(CheckInManager.markShownToday(home));

        assertEquals(1, CheckInManager.countRecentCheckIns(home));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -4);
        // Marks the days four and five back, using the same show_<year>_<dayOfYear> keys the
        // manager reads.
        for (int i = 0; i < 2; i++, day.add(Calendar.DAY_OF_YEAR, -1)) {
            PreferenceStore.putBoolean(home, "show_" + day.get(Calendar.YEAR) + "_" + day.get(Calendar.DAY_OF_YEAR), true);
        }
        // The count rises only from 1 to 2, so just one of those two older days falls inside the
        // recent window.
        assertEquals(2, CheckInManager.countRecentCheckIns(home));
    }

    @Test
    public void lifecycleEventsOfActivitiesAndFragmentsAreLogged() throws Exception {
        // Debug logging is on only while the level screen opens. The finally turns it off so later
        // tests log nothing extra.
        DebugLog.setDebug(true);
        try {
            openLevels("film");
        } finally {
            DebugLog.setDebug(false);
        }
        assertTrue(logged("LifecycleManager", "MainActivity - onCreated"));
        assertTrue(logged("LifecycleManager", "LevelFragment - onResumed"));
    }

    @Test
    public void gameCenterClicksAreSentAsAnalyticsEvents() {
        GameCenterManager.showLeaderboard(app);
        GameCenterManager.showAchievements(app);
        // The event names are matched exactly as the manager logs them.
        assertTrue(logged("FirebaseAnalytics", "CLICK_LEADBOARD"));
        assertTrue(logged("FirebaseAnalytics", "CLICK_ACHIVEMENT"));
    }

    @Test
    public void achievementsAreLookedUpByLevelAndUnlockedOnce() {
        // Level 20 maps to achievement_3. Level 21 has no achievement and gives -1.
        assertEquals(R.string.achievement_3, AchievementManager.getAchievementForLevel(20));
        assertEquals(-1, AchievementManager.getAchievementForLevel(21));
        // Every achievement for levels up to 60 is listed, five of them, in level order.
        assertEquals(Arrays.asList(R.string.achievement, R.string.achievement_2, R.string.achievement_3,
                R.string.achievement_4, R.string.achievement_5), AchievementManager.getAchievementsUpToLevel(60));

        AchievementManager.unlockPreviousAchievements(app, 10);
        assertTrue(logged("Leaderboard", "unlock achievement achievement_level_10"));
        ShadowLog.clear();
        // A second call logs no unlock, so achievements already unlocked are skipped.
        AchievementManager.unlockPreviousAchievements(app, 10);
        assertFalse(logged("Leaderboard", "unlock achievement"));
    }

    @Test
    public void callsInPlaceFillsInTheOmittedKind() {
        List<Object> kinds = new ArrayList<>();
        ContractScope scope = (ContractScope) Proxy.newProxyInstance(ContractScope.class.getClassLoader(),
                new Class<?>[]{ContractScope.class}, (proxy, method, args) -> kinds.add(args[1]) ? null : null);
        // Mask bit 2 marks the kind as omitted, so UNKNOWN replaces EXACTLY_ONCE. Mask 0 keeps the
        // kind that was passed.
        ContractScope.DefaultImpls.callsInPlace(scope, null, InvocationKind.EXACTLY_ONCE, 2, null);
        ContractScope.DefaultImpls.callsInPlace(scope, null, InvocationKind.EXACTLY_ONCE, 0, null);
        assertEquals(Arrays.asList(InvocationKind.UNKNOWN, InvocationKind.EXACTLY_ONCE), kinds);
        try {
            // A non-null last argument is refused with UnsupportedOperationException.
            ContractScope.DefaultImpls.callsInPlace(scope, null, InvocationKind.EXACTLY_ONCE, 0, scope);
            fail("a super call was let through");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void squareLayoutTakesItsWidthAsHeight() {
        SquareLayout square = new SquareLayout(app);
        // The width is exactly 300 and the height is at most 100.
        square.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertEquals(300, square.getMeasuredWidth());
        // The height copies the width even when that goes past the AT_MOST limit of 100.
        assertEquals(300, square.getMeasuredHeight());
    }
}

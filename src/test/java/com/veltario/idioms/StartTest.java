/*
 * Robolectric journeys through the app: first launch from splash through the intro into a lesson,
 * a later launch that applies the stored night mode, the main screen's tabs and drawer actions,
 * and the stats view after learned words are seeded into the progress database. Before and after
 * each test, reflection clears the static instance field of each app singleton and AppCompat's set
 * of registered activity delegates. This way no test sees another test's Application, preferences
 * or live activities. Background tasks run inline, so results computed off the main thread already
 * exist when the assertions run. Activity starts are checked by taking intents off the shadow
 * application's queue of started activities.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import app.ads2.AccountStore;
import app.ads2.AppSettingsLoader;
import app.ads2.HintPrefs;
import app.ads2.HintSettings;
import app.base.StatsFragment;
import app.core.LegacyHelper;
import app.hints.IdiomsDatabaseHelper;
import app.stats.IdiomsProgress;
import app.session.SessionManager;
import app.stats.UserIdData;

import com.db.williamchart.data.AxisType;
import com.db.williamchart.view.LineChartView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.veltario.idioms.intro.IntroActivity;
import com.veltario.idioms.lessons.Lesson0Activity;
import com.veltario.idioms.moreApps.MoreAppsActivity;
import com.veltario.idioms.settings.SettingsActivity;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        // Each test gets its own Application from Robolectric, which is why the singletons holding
        // the previous one must be dropped right after.
        app = RuntimeEnvironment.getApplication();
        // Runs before any test code calls getInstance, so the first call builds each singleton
        // against this test's Application.
        resetSingletons();
        forgetAppCompatActivities();
        // Background tasks (the stats rebuild) run at once, so each test sees their result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        forgetAppCompatActivities();
        // The default night mode is process-wide; j2 turns it on through the stored setting, and
        // without this reset later tests would start in night mode. The delegates are cleared
        // first so the change recreates no leftover activity.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // UserIdData is static too: leave no signed-in user for the next test.
        FirebaseAuth.getInstance().signOut();
        // The id is overwritten with an empty string rather than removed, as SubscriptionSyncTest
        // does too, so the next test sees the same no-user state.
        UserIdData.instance.userData.put("id", "");
        resetSingletons();
    }

    /** The app's singletons would keep another test's Application and preferences. */
    private static void resetSingletons() {
        // Each listed class must declare a static field named exactly "instance"; if one is
        // renamed, getDeclaredField throws and every test fails in setUp with the AssertionError.
        for (Class<?> c : new Class<?>[]{AccountStore.class, HintSettings.class, HintPrefs.class, AppSettingsLoader.class, LegacyHelper.class, SessionManager.class}) {
            try {
                Field instance = c.getDeclaredField("instance");
                instance.setAccessible(true);
                // The receiver is null because the field is static; the next getInstance then
                // creates a fresh object.
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Activities of other tests stay registered with AppCompat; a night-mode change would recreate them. */
    private static void forgetAppCompatActivities() {
        try {
            // Reads AppCompat's private static collection by name; if that field is absent the
            // reflective lookup throws and setUp fails.
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private SharedPreferences prefs() {
        // Reads through AccountStore so the tests write and check the same preferences object the
        // app uses.
        return AccountStore.getInstance(app).preferences;
    }

    private String next() {
        // Takes the next queued start; if nothing was started, getNextStartedActivity returns null
        // and the test fails with a NullPointerException here.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void j1_firstLaunchGoesFromSplashThroughTheIntro() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the splash screen's posted work, which is what decides and starts the next screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toIntro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), toIntro.getComponent().getClassName());
        // The splash marks the intro as the first-launch one with the isFirst extra; the default
        // false makes a missing extra fail the check.
        assertTrue(toIntro.getBooleanExtra("isFirst", false));

        // Granted before the intro is built, so the intro's notification permission check already
        // finds it granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, toIntro).setup().get();
        // Six slides plus the subscription slide, since the offerings arrived.
        assertEquals(7, intro.getSlides().size());
        intro.onDonePressed(null);
        Intent toLesson = shadowOf(app).getNextStartedActivity();
        assertEquals(Lesson0Activity.class.getName(), toLesson.getComponent().getClassName());
        Lesson0Activity lesson = Robolectric.buildActivity(Lesson0Activity.class, toLesson).setup().get();
        assertTrue(lesson.wordView.getText().length() > 0);
        // Finishing the intro is what stores intro_shown, which j2 relies on to skip the intro.
        assertTrue(prefs().getBoolean("intro_shown", false));
    }

    @Test
    public void j2_laterLaunchOpensTheMainScreenInTheStoredNightMode() {
        // commit() writes synchronously, so the splash screen built on the next line reads both
        // values during setup.
        prefs().edit().putBoolean("intro_shown", true).putInt("night_mode", AppCompatDelegate.MODE_NIGHT_YES).commit();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The splash finishes itself after starting the main screen, so Back does not return to
        // it.
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The mask keeps only the night bits of uiMode, so the check ignores the other UI mode
        // flags.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void j3_mainScreenShowsThreeTabsAndEveryDrawerItemOpensItsTarget() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, main.tabLayout.getTabCount());
        assertEquals(main.getString(R.string.learn_title), main.tabLayout.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.test_title), main.tabLayout.getTabAt(1).getText().toString());
        assertEquals(main.getString(R.string.vocabulary_title), main.tabLayout.getTabAt(2).getText().toString());

        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // items and screens are parallel arrays: item i must start the activity named at
        // screens[i].
        int[] items = {R.id.nav_search, R.id.nav_how_it_works, R.id.nav_settings, R.id.nav_more_apps, R.id.nav_premium};
        String[] screens = {SearchActivity.class.getName(), HowItWorksActivity.class.getName(), SettingsActivity.class.getName(),
                MoreAppsActivity.class.getName(), "com.veltario.idioms.subscriptions.SubscriptionActivity"};
        for (int i = 0; i < items.length; i++) {
            // Reopens the drawer before every item, so each action starts from the same
            // open-drawer state.
            main.drawerLayout.openDrawer(GravityCompat.START, false);
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i], next());
        }
        // Sync without a signed-in user only asks to sign in; rate opens the rating dialog.
        menu.performIdentifierAction(R.id.nav_sync, 0);
        // The toast text is compared with the app's own string resource, so a wording change does
        // not break the test.
        assertEquals(main.getString(R.string.have_to_log_in_to_sync), ShadowToast.getTextOfLatestToast());
        menu.performIdentifierAction(R.id.nav_rate, 0);
        // getLatestDialog returns the most recently created dialog, here the rating one from the
        // line above.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        menu.performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_SEND, shadowOf(app).getNextStartedActivity().getAction());
        // The follow-us links come from the Remote Config defaults.
        menu.performIdentifierAction(R.id.nav_link_primary, 0);
        // The link is read from preferences, so the test never fixes the URL: it must only start
        // with "http" and equal the data of the started intent.
        String link = prefs().getString("follow_us_facebook", "");
        assertTrue(link.startsWith("http"));
        assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void j18_statsArcAndChartFollowTheLearnedWordsAndResetClearsThem() {
        // Same file name and version as the app's progress database, so the rows seeded here are
        // the ones the main screen reads.
        IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(app, "idioms_words_progress.db", 1);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Half of the rows are marked learned; for example, with 200 rows learned is 100 and the
        // update touches ids 0 to 99. This needs ids to start at 0 and run without gaps.
        int learned = (int) DatabaseUtils.queryNumEntries(db, "table_words_progress") / 2;
        ContentValues values = new ContentValues();
        values.put("repeat_calc", 3);
        values.put("first_repeat_date", System.currentTimeMillis());
        // A repeat count of 3 and a first repeat date of now make each of these rows count as
        // learned today.
        db.update("table_words_progress", values, "_id < ?", new String[]{String.valueOf(learned)});
        // Closed before the activity starts, so the app opens the file itself and sees the
        // committed rows.
        helper.close();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the stats rebuild deliver its results to the fragment before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        StatsFragment stats = null;
        // Keeps the last StatsFragment found; it stays null if none is attached, which the next
        // assertion catches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StatsFragment) {
                stats = (StatsFragment) f;
            }
        }
        assertNotNull(stats);
        // Integer division truncates: 100 learned of 200 gives 50, and 1 of 3 would give 33.
        assertEquals(learned * 100 / IdiomsProgress.instance.totalIdioms, stats.progressArc.getProgress());
        String text = ((TextView) stats.requireView().findViewById(R.id.progress_text_description)).getText().toString();
        assertTrue(text, text.contains(String.valueOf(learned)));
        // Today's point of the chart counts the words learned today.
        LineChartView chart = stats.requireView().findViewById(R.id.progress_line_view);
        assertEquals(AxisType.X, chart.getAxis());
        // Index 6 of the learned-words series is taken as today's point; the delta 0 asks for an
        // exact float match with the seeded count.
        assertEquals(learned, IdiomsProgress.instance.getLearnedWordsStats().get(6).getSecond(), 0f);

        // Reset without an account: nothing learned, and a new lesson has new words again.
        main.findViewById(R.id.reset_progress_btn).performClick();
        // Lets the reset finish its work on the main thread before the arc is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, stats.progressArc.getProgress());
        main.findViewById(R.id.start_lesson_btn).performClick();
        Intent toLesson = shadowOf(app).getNextStartedActivity();
        Lesson0Activity lesson = Robolectric.buildActivity(Lesson0Activity.class, toLesson).setup().get();
        // A non-empty word shows that the lesson found unlearned words again after the reset.
        assertTrue(lesson.wordView.getText().length() > 0);
    }
}

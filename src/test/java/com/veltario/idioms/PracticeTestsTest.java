/*
 * Drives the practice and test flows end to end under Robolectric. It seeds idiom progress and
 * unlock times, then opens the review dialog or a part's test list. It builds the started activity
 * from the captured intent and answers questions by clicking views. Finally it checks the result
 * dialog, fields of the activity and the values stored in preferences and the tests database. The
 * main looper is advanced by hand wherever an animation, a posted action or a dialog must settle
 * before the next click. The helpers answer, easyPractice, partTests and startTest hold the shared
 * setup. Preferences and databases are reached through one application, so anything a flow writes
 * is seen by later steps of the same test.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

import app.ads2.AccountStore;
import app.ads2.HintPrefs;
import app.ads2.UnlockPrefs;
import app.bindings.ButtonHolder;
import app.dialogs2.FeatureUnlockDialog;
import app.dialogs2.PracticeResultDialog;
import app.dialogs2.ReviewDialog;
import app.dialogs2.RewardDialog;
import app.dialogs2.TestResultDialog;
import app.hints.IdiomsDatabaseHelper;
import app.idioms.ui.IdiomAdapter;
import app.idioms.ui.PartClickListener;
import app.idioms.ui.TestListAdapter;
import app.languages.Language;
import app.model.Idiom;
import com.veltario.idioms.practice.PracticeActivity;
import com.veltario.idioms.practice.PracticeDifficultActivity;
import com.veltario.idioms.practice.PracticeEasyActivity;
import com.veltario.idioms.tests.TestActivity;
import runnables.DelayedAction;

/**
 * J9 practice, J10 tests by part: each through the app's own classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PracticeTestsTest {

    /**
     * The application the runner creates for the test; preferences and databases read through it
     * keep their state for the whole test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-looper tasks that fall due within one second of paused time, which is enough
     * for the progress animation and the delayed posts these flows wait on.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Scans the group's children in order and returns the first TextView whose text equals the
     * answer ignoring case when right is true, or differs from it when right is false.
     * Non-TextView children are skipped. If nothing matches it throws, so a missing option fails
     * the test instead of clicking nothing.
     */
    private static View child(android.view.ViewGroup group, boolean right, String answer) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().equalsIgnoreCase(answer) == right) {
                return v;
            }
        }
        throw new AssertionError("no option");
    }

    /** Answers the open question of a practice, right or wrong, and goes on. */
    private static void answer(PracticeActivity practice, boolean right) {
        // Writing practice answers through an enabled text field; otherwise the answer is a tile
        // in answerLayout2, so the cast assumes that only PracticeEasyActivity disables the field.
        if (practice.answerField.isEnabled()) {
            // "zzz" serves as an answer that will not match the expected one.
            practice.answerField.setText(right ? practice.answer : "zzz");
        } else {
            child(((PracticeEasyActivity) practice).answerLayout2, right, practice.answer).performClick();
        }
        // Check must come before next: the next button only moves on once the answer has been
        // judged.
        practice.checkButton.performClick();
        practice.nextButton.performClick();
        // the progress animation ends and AnimationEndListener (kind 2) goes on
        idle();
    }

    @Test
    public void j9_practiceOfEachKindRunsToItsResultWithAnswersCounted() {
        // Gives idioms 0 to 3 a repeat_calc progress of 3, so the review dialog has words to build
        // a practice list from.
        for (int id = 0; id < 4; id++) {
            Idiom.updateIntProgress(app, "repeat_calc", id, 3);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (int kind = 0; kind < 2; kind++) {
            ReviewDialog review = new ReviewDialog(host);
            review.show();
            // Kind 0 starts the easy (context) practice from easy_button, and kind 1 starts the
            // writing practice from writing_button.
            Button start = review.findViewById(kind == 0 ? R.id.easy_button : R.id.writing_button);
            start.performClick();
            // While the practice is still locked, the first click only opens the unlock dialog.
            assertTrue(ShadowDialog.getLatestDialog() instanceof FeatureUnlockDialog);
            // Storing the current time as that practice's unlock time makes the second click on
            // the same button start the practice.
            UnlockPrefs.set(app, kind == 0 ? "practice_context" : "practice_writing", Calendar.getInstance().getTimeInMillis());
            start.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertNotNull(intent.getSerializableExtra("practiceList"));
            Class<? extends PracticeActivity> screen = kind == 0 ? PracticeEasyActivity.class : PracticeDifficultActivity.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            // The activity is built from the captured intent, so it receives the same serialized
            // practice list.
            PracticeActivity practice = Robolectric.buildActivity(screen, intent).setup().get();
            int total = practice.totalCount;
            // Only question index 1 is answered wrong; with total 4, for example, the result
            // expects 3 correct and 1 mistake.
            for (int q = 0; q < total; q++) {
                answer(practice, q != 1);
            }
            PracticeResultDialog result = (PracticeResultDialog) ShadowDialog.getLatestDialog();
            assertEquals(total - 1, result.correctCount);
            assertEquals(1, result.mistakes);
            // The done counter is not cleared between kinds, so it reads 1 after the easy practice
            // and 2 after the writing one.
            assertEquals(kind + 1, HintPrefs.getInstance(app).preferences.getInt("practice_done_count", 0));
        }
    }

    @Test
    public void j9_easyPracticeHintFadesTwoWrongTilesEvenWhenItPicksOneTwice() {
        Intent intent = easyPractice();
        // the hint picks tiles at random, so it runs on many fresh questions
        for (int run = 0; run < 20; run++) {
            PracticeEasyActivity practice = Robolectric.buildActivity(PracticeEasyActivity.class, intent).setup().get();
            // secondRow of the hint bar is the tile-fading hint; idling lets its fade finish
            // before the hidden tiles are counted.
            practice.hintBar.secondRow.performClick();
            idle();
            // Counts the tiles left INVISIBLE; the count must be exactly two on every run,
            // whichever tiles the hint picks.
            int hidden = 0;
            for (int i = 0; i < practice.answerLayout2.getChildCount(); i++) {
                hidden += practice.answerLayout2.getChildAt(i).getVisibility() == View.INVISIBLE ? 1 : 0;
            }
            assertEquals(2, hidden);
        }
    }

    /** With a translation language, the questions' choices leave no database open. */
    @Test
    public void j9_easyPracticeQuestionsCloseTheDatabasesTheyRead() {
        // With a translation language set, each question also reads translations, which is the
        // database access whose open files are counted.
        AccountStore.getInstance(app).setLanguage(Language.GERMAN);
        Intent intent = easyPractice();
        // Counts this process's open file descriptors by listing /proc/self/fd before the activity
        // exists; this needs a system that provides /proc.
        int open = new File("/proc/self/fd").list().length;
        PracticeActivity practice = Robolectric.buildActivity(PracticeEasyActivity.class, intent).setup().get();
        // Starts at 1, so one question is left unanswered and the result dialog is never reached.
        for (int q = 1; q < practice.totalCount; q++) {
            answer(practice, true);
        }
        int now = new File("/proc/self/fd").list().length;
        // The stored language is removed before the assertion, so it is cleared even when the
        // assertion fails.
        AccountStore.getInstance(app).preferences.edit().remove("language").commit();
        // The margin of totalCount descriptors absorbs what the activity opens for itself. Growth
        // of about one descriptor per question on top of that breaks the bound.
        assertTrue(now < open + practice.totalCount);
    }

    /** Opens easy practice from the review dialog, with four words due and the practice unlocked. */
    private Intent easyPractice() {
        for (int id = 0; id < 4; id++) {
            Idiom.updateIntProgress(app, "repeat_calc", id, 3);
        }
        UnlockPrefs.set(app, "practice_context", Calendar.getInstance().getTimeInMillis());
        // The review dialog needs an activity host, so a fresh FragmentActivity is built for it.
        ReviewDialog review = new ReviewDialog(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        review.show();
        review.findViewById(R.id.easy_button).performClick();
        // The shadow application records started activities; the next one is the practice intent
        // fired by easy_button.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads one integer column of the row with the given _id from the tests table. The result of
     * moveToFirst is not checked, so a missing row makes getInt throw instead of returning a
     * value.
     */
    private static int testField(Application app, int id, String field) {
        Cursor c = new IdiomsDatabaseHelper(app, "idioms_tests.db", 1).getReadableDatabase()
                .query("tests", new String[]{field}, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    /** The test list of a part, as a tap on the part's row shows it. */
    private static TestListAdapter partTests(FragmentActivity host, String part) {
        // "meaning" maps to the mode_meaning title; any other part gets test_mode_context.
        String title = host.getString(part.equals("meaning") ? R.string.mode_meaning : R.string.test_mode_context);
        // A one-row parts adapter that holds only this title.
        IdiomAdapter parts = new IdiomAdapter(host, new ArrayList(Arrays.asList(title)), 1);
        // The row holder is filled by hand rather than inflated. The listener only needs the
        // recycler view, a container with the main_layout id, a detail text and an expand button.
        ButtonHolder row = new ButtonHolder();
        row.recyclerView = new RecyclerView(host);
        // The list starts hidden, so the click below is an expand.
        row.recyclerView.setVisibility(View.GONE);
        row.container = new RelativeLayout(host);
        row.container.setId(R.id.main_layout);
        row.detailText = new TextView(host);
        row.expandButton = new ImageButton(host);
        // The click fills row.recyclerView with the part's test list. Idling lets that posted work
        // finish before the adapter is read.
        new PartClickListener(parts, row, part, title).onClick(row.expandButton);
        idle();
        return (TestListAdapter) row.recyclerView.getAdapter();
    }

    /** Starts an open test of the list: its questions load (ActionClickListener2 kind 7), then it starts. */
    private static TestActivity startTest(FragmentActivity host, TestListAdapter tests, HashMap open) {
        // Runs the question-loading task for the chosen test synchronously on the test thread.
        new app.tasks.BackgroundTask(5, tests, open, false).run();
        // DelayedAction expects a drawer holding an overlay, so a bare DrawerLayout with one
        // RelativeLayout child is enough.
        DrawerLayout drawer = new DrawerLayout(host);
        RelativeLayout overlay = new RelativeLayout(host);
        drawer.addView(overlay);
        // Kind 2 of DelayedAction starts the test activity; its intent is then read from the
        // host's shadow.
        new DelayedAction(tests, open, tests.testResults, drawer, overlay, 2).run();
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    @Test
    public void j10_testOfEachPartRunsToItsResultRetriesAndALockedTestStaysLocked() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        for (String part : Arrays.asList("meaning", "context")) {
            TestListAdapter tests = partTests(host, part);
            // Each part lists three tests: item 0 is the open one that is played, and item 1
            // serves as the locked one.
            assertEquals(3, tests.getItemCount());
            HashMap open = (HashMap) tests.items.get(0);
            TestActivity test = startTest(host, tests, open);
            int questions = test.questionCount;
            for (int q = 0; q < questions; q++) {
                // The first question is answered wrong and the rest right. leftButton and then
                // rightButton move through check and next, in that order.
                child(test.answerLayout, q != 0, test.rightAnswer).performClick();
                test.leftButton.performClick();
                test.rightButton.performClick();
            }
            TestResultDialog result = (TestResultDialog) ShadowDialog.getLatestDialog();
            // One wrong answer leaves questions - 1 right answers, both in the activity and in the
            // stored row.
            assertEquals(questions - 1, test.rightAnswers);
            int id = (Integer) open.get("_id");
            assertEquals(questions - 1, testField(app, id, "right_answers"));
            // first_time must be set to a nonzero value once the test has been finished.
            assertTrue(testField(app, id, "first_time") != 0);

            // retry: the same test starts again
            result.shareText.performClick();
            // The retry is started from the test activity itself, so its intent is read from that
            // activity's shadow and not the application's.
            Intent again = shadowOf(test).getNextStartedActivity();
            assertEquals(TestActivity.class.getName(), again.getComponent().getClassName());
            // The retry carries the serialized test, whose id must match the finished row's _id.
            assertEquals(id, ((app.listeners.Test) again.getSerializableExtra("test")).id);

            // a locked test: the rewarded ad does not fill, so it stays locked
            RecyclerView.ViewHolder locked = tests.onCreateViewHolder(new FrameLayout(host), 0);
            // Binds position 1, the locked test, into a fresh holder so that its action button can
            // be clicked.
            tests.onBindViewHolder(locked, 1);
            ((app.idioms.ui.TestListHolder) locked).binding.actionButton.performClick();
            RewardDialog reward = (RewardDialog) ShadowDialog.getLatestDialog();
            // Idling lets the reward dialog's ad request run. Since no ad fills, the action click
            // that follows does not unlock anything.
            idle();
            reward.actionButton.performClick();
            idle();
            // The test must stay locked both in the adapter's map (is_open false) and in the
            // database row (is_open 0).
            assertFalse((Boolean) ((HashMap) tests.items.get(1)).get("is_open"));
            assertEquals(0, testField(app, (Integer) ((HashMap) tests.items.get(1)).get("_id"), "is_open"));
        }
    }

    @Test
    public void j10_testWithEveryAnswerRightIsRatedByItsScore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestListAdapter tests = partTests(host, "meaning");
        TestActivity test = startTest(host, tests, (HashMap) tests.items.get(0));
        for (int q = 0; q < test.questionCount; q++) {
            child(test.answerLayout, true, test.rightAnswer).performClick();
            test.leftButton.performClick();
            test.rightButton.performClick();
        }
        TestResultDialog result = (TestResultDialog) ShadowDialog.getLatestDialog();
        // every answer right; the first question's time runs out at the start here (-10 points)
        assertEquals(3 * test.questionCount - 10, result.correct);
        // over half the points: the 50 % icon and style, and over half the stars
        assertEquals(1, result.getStyle());
        // The rating must pass half the stars; with 5 stars, for example, it must be above 2.5.
        assertTrue(result.ratingBarOne.getRating() > result.ratingBarOne.getNumStars() / 2f);
    }

    @Test
    public void thirdMistakeEndsTheTestAsFailedAndItsSecondChanceNeedsTheAd() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestListAdapter tests = partTests(host, "meaning");
        TestActivity test = startTest(host, tests, (HashMap) tests.items.get(0));
        // wrong answers (and a question whose time runs out) until the test ends
        while (!(ShadowDialog.getLatestDialog() instanceof TestResultDialog)) {
            child(test.answerLayout, false, test.rightAnswer).performClick();
            test.leftButton.performClick();
            // If the check has already ended the test, next is not clicked, so no question starts
            // behind the result dialog.
            if (!(ShadowDialog.getLatestDialog() instanceof TestResultDialog)) {
                test.rightButton.performClick();
            }
        }
        TestResultDialog failed = (TestResultDialog) ShadowDialog.getLatestDialog();
        // Mode 1 is the failed result shown after the third mistake.
        assertEquals(1, failed.mode);
        assertEquals(3, test.checksDone);
        // The score view ends at -30 after the three failing checks.
        assertEquals(-30, Integer.parseInt(test.scoreView.getText().toString()));
        // the ad for a second chance did not fill, so the offer does nothing
        failed.actionButton.performClick();
        // An unchanged check count and a dialog still showing mean the unfilled ad granted no
        // second chance.
        assertEquals(3, test.checksDone);
        assertTrue(failed.isShowing());
    }
}

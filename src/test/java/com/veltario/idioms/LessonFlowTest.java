/*
 * Walks the lesson activities as a user would, starting each activity the app asked for by hand
 * through follow. It checks the spaced-repetition values stored through Idiom.getProgress. The
 * lesson screens share the static IdiomsData lists, so setUp empties them and sets learning_speed
 * to 2 before each test. scheduleRepeatFollowsTheStages calls scheduleRepeat directly to test
 * every stage's interval.
 */
package com.veltario.idioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads2.AccountStore;
import app.model.Idiom;
import app.stats.IdiomsData;

import com.veltario.idioms.lessons.Lesson0Activity;
import com.veltario.idioms.lessons.Lesson1Activity;
import com.veltario.idioms.lessons.Lesson2Activity;
import com.veltario.idioms.lessons.Lesson4Activity;
import com.veltario.idioms.lessons.Lesson5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import showcase.GuideView;

import java.time.Duration;
import java.util.Calendar;

/**
 * J8: the lesson flow, and the spaced-repetition rules of BaseLessonActivity.scheduleRepeat.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonFlowTest {

    /**
     * One minute in milliseconds; stored repeat dates are compared against multiples of it.
     */
    private static final long MINUTE = 60_000L;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // two idioms a lesson keep the flow short
        AccountStore.getInstance(app).preferences.edit().putInt("learning_speed", 2).commit();
        // the lessons' shared lists are static, so each test starts them empty
        IdiomsData.instance.questions.clear();
        IdiomsData.instance.answers.clear();
        IdiomsData.instance.records.clear();
    }

    private void idle() {
        // Runs main-looper work due within three seconds of fake time, so posted screen changes
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Starts the activity the app started last, with its intent. */
    private <T extends Activity> T follow(Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each call follows exactly one
        // transition.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The guide tooltip shown over the activity, or null. */
    private static GuideView guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Searches from the last child back, so the topmost guide view added to the decor is
        // returned.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(GuideView guide) {
        // The title is the first child of the guide's first child, read as a TextView.
        return ((TextView) ((ViewGroup) guide.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** Fills the blanks of the card from the word tiles, checks and continues. */
    private void fillAndContinue(Lesson2Activity l2) {
        // startIndex can be negative, so the walk starts at 0 at the least. For each blank word up
        // to blankEnd, the first visible tile with the same text, ignoring case, is tapped.
        for (int i = Math.max(l2.startIndex, 0); i <= l2.blankEnd; i++) {
            String word = l2.exampleWords.get(i).toString();
            for (int j = 0; j < l2.answerWordsLayout.getChildCount(); j++) {
                TextView tile = (TextView) l2.answerWordsLayout.getChildAt(j);
                if (tile.getVisibility() == View.VISIBLE && tile.getText().toString().equalsIgnoreCase(word)) {
                    tile.performClick();
                    break;
                }
            }
        }
        // leftButton checks the answer, and that must enable rightButton, which moves on.
        l2.leftButton.performClick();
        assertTrue(l2.rightButton.isEnabled());
        l2.rightButton.performClick();
        idle();
    }

    @Test
    public void j8_lessonFlowReachesEnd() {
        // Taken before the lesson so the stored next repeat dates can be compared with it.
        long start = Calendar.getInstance().getTimeInMillis();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.start_lesson_btn).performClick();

        // Lesson 0: both new idioms are taken into the lesson
        Lesson0Activity l0 = follow(Lesson0Activity.class);
        // the guide explains the card step by step
        assertEquals(l0.getString(R.string.intro_word_title), title(guide(l0)));
        // Dismissing the word step brings up the meaning step on the same card.
        guide(l0).dismiss();
        assertEquals(l0.getString(R.string.intro_meaning_title), title(guide(l0)));
        // The ids of both new idioms are kept so their schedules can be checked after the lesson.
        int first = l0.currentWord.id;
        l0.rightButton.performClick();
        idle();
        int second = l0.currentWord.id;
        l0.rightButton.performClick();
        idle();

        // Lesson 1: the first answer is wrong, the second right
        Lesson1Activity l1 = follow(Lesson1Activity.class);
        for (int card = 0; card < 2; card++) {
            // The first card is answered wrongly and the second rightly, which leaves exactly one
            // entry in answers.
            boolean right = card == 1;
            for (View option : l1.options) {
                String text = ((TextView) option.findViewById(R.id.optionText)).getText().toString();
                if (text.equals(l1.rightAnswer) == right) {
                    option.performClick();
                    break;
                }
            }
            l1.checkButton.performClick();
            l1.continueButton.performClick();
            idle();
        }
        assertEquals(1, IdiomsData.instance.answers.size());

        // Lesson 2: the hint bar is there; the blanks are filled from the tiles
        Lesson2Activity l2 = follow(Lesson2Activity.class);
        // The hint bar is shown on the Lesson 2 screen.
        assertEquals(View.VISIBLE, l2.keyboardLayout.getVisibility());
        // the show/hide-description button outlives the card's clearing
        assertTrue(l2.hintButton.isShown());
        // a free hint from the hint bar is spent
        assertEquals(1, l2.keyboard.firstRow.getChildCount());
        // One free hint sits in the first row of the hint bar; tapping it spends the hint and
        // empties the row.
        l2.keyboard.firstRow.performClick();
        assertEquals(0, l2.keyboard.firstRow.getChildCount());
        for (int card = 0; card < 2; card++) {
            fillAndContinue(l2);
        }
        follow(MainActivity.class);
        for (int id : new int[]{first, second}) {
            // Each idiom ends the lesson at stage 1, due no sooner than one minute after the test
            // began.
            assertEquals(1, Idiom.getProgress(app, "repeat_calc", id));
            assertTrue(Idiom.getProgress(app, "next_repeat_date", id) >= start + MINUTE);
        }

        // The next lesson repeats the wrong answer first (Lesson4), then goes on with Lesson0
        main.findViewById(R.id.start_lesson_btn).performClick();
        // Lesson 0 hands over to Lesson 4 without any input, so the wrongly answered idiom is
        // repeated first.
        follow(Lesson0Activity.class);
        Lesson4Activity l4 = follow(Lesson4Activity.class);
        for (View option : l4.options) {
            if (((TextView) option.findViewById(R.id.optionText)).getText().toString().equals(l4.rightAnswer)) {
                option.performClick();
            }
        }
        l4.checkButton.performClick();
        l4.continueButton.performClick();
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Lesson0Activity.class.getName(), next.getComponent().getClassName());
        // After the repeat, Lesson 0 opens again with lessonsPart 2, and the list of wrong answers
        // is empty.
        assertEquals(2, next.getIntExtra("lessonsPart", 0));
        assertTrue(IdiomsData.instance.answers.isEmpty());
    }

    @Test
    public void j8_aClosedGuideStepThatTheSavedStatesLackIsNotShownAgain() {
        // The saved guide state names only the meaning step, as not shown; the word step is absent
        // from it.
        app.getSharedPreferences("GuideDataPrefs", 0).edit()
                .putString("guideData", "{\"LESSON0_MEANING\":{\"shown\":false}}").commit();
        Lesson0Activity first = Robolectric.buildActivity(Lesson0Activity.class).setup().get();
        idle();
        assertEquals(first.getString(R.string.intro_word_title), title(guide(first)));
        // The dismissal must be saved, so a new Lesson 0 skips the word step and starts at the
        // meaning step.
        guide(first).dismiss();
        Lesson0Activity again = Robolectric.buildActivity(Lesson0Activity.class).setup().get();
        idle();
        assertEquals(again.getString(R.string.intro_meaning_title), title(guide(again)));
    }

    /**
     * An idiom whose next repeat date has passed is repeated before new ones, in Lesson5, and
     * moves on one stage (2 to 3: one hour); then the new ones follow.
     */
    @Test
    public void dueIdiomIsRepeatedFirst() {
        // Stage 2 with a next repeat date of 1000 ms after the epoch makes idiom 4 long overdue.
        Idiom.updateProgress(app, "repeat_calc", 4, 2);
        Idiom.updateProgress(app, "next_repeat_date", 4, 1000L);
        Robolectric.buildActivity(Lesson0Activity.class).setup();
        // Lesson 0 hands over to Lesson 5 at once because a repeat is due.
        Lesson5Activity l5 = follow(Lesson5Activity.class);
        assertEquals(4, l5.currentWord.id);
        long now = Calendar.getInstance().getTimeInMillis();
        fillAndContinue(l5);
        assertEquals(3, Idiom.getProgress(app, "repeat_calc", 4));
        // Moving from stage 2 to stage 3 sets the next repeat 60 minutes ahead, within 5 s of the
        // time read before answering.
        assertTrue(Math.abs(Idiom.getProgress(app, "next_repeat_date", 4) - (now + 60 * MINUTE)) < 5000);
        // new idioms are left for today, so the lesson goes on with them
        follow(Lesson0Activity.class);
        // The records list is empty once Lesson 0 is reached again.
        assertTrue(IdiomsData.instance.records.isEmpty());
    }

    @Test
    public void j8_undoIconPutsTheBlankBackInPlaceOfTheWord() {
        Idiom.updateProgress(app, "repeat_calc", 4, 2);
        Idiom.updateProgress(app, "next_repeat_date", 4, 1000L);
        Robolectric.buildActivity(Lesson0Activity.class).setup();
        Lesson5Activity l5 = follow(Lesson5Activity.class);
        // The question row is captured before a tile fills a blank.
        String before = words(l5.questionWordsLayout);
        ((TextView) l5.answerWordsLayout.getChildAt(0)).performClick();
        ImageView undo = null;
        for (int i = 0; i < l5.questionWordsLayout.getChildCount(); i++) {
            // Filling a blank adds an undo ImageView to the question row; the last one found is
            // tapped.
            if (l5.questionWordsLayout.getChildAt(i) instanceof ImageView) {
                undo = (ImageView) l5.questionWordsLayout.getChildAt(i);
            }
        }
        undo.performClick();
        // After the undo the row matches the earlier capture exactly, blanks and images included.
        assertEquals(before, words(l5.questionWordsLayout));
    }

    /** The question's children in order: their texts, an image as "#". */
    private static String words(ViewGroup layout) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            sb.append(v instanceof TextView ? ((TextView) v).getText() : "#").append('|');
        }
        return sb.toString();
    }

    /**
     * Each stage waits its own interval and moves one stage on; stage 0 also records the first
     * repeat date, stage 9 the mastered date.
     */
    @Test
    public void scheduleRepeatFollowsTheStages() {
        // The activity is only constructed; scheduleRepeat is called on it without running its
        // lifecycle.
        Lesson2Activity lesson = Robolectric.buildActivity(Lesson2Activity.class).get();
        Idiom idiom = new Idiom();
        idiom.id = 3;
        // the Calendar field and amount each stage waits
        int[][] waits = {{Calendar.MINUTE, 1}, {Calendar.MINUTE, 1}, {Calendar.HOUR, 1},
                {Calendar.HOUR, 8}, {Calendar.DAY_OF_YEAR, 1}, {Calendar.DAY_OF_YEAR, 2},
                {Calendar.DAY_OF_YEAR, 3}, {Calendar.DAY_OF_YEAR, 5}, {Calendar.DAY_OF_YEAR, 7},
                {Calendar.DAY_OF_YEAR, 14}, {Calendar.DAY_OF_YEAR, 21}, {Calendar.MONTH, 1},
                {Calendar.MONTH, 1}};
        // Stage n waits waits[n]: stage 3 adds 8 hours, and stages 11 and 12 each add one month.
        for (int stage = 0; stage < waits.length; stage++) {
            Idiom.updateProgress(app, "repeat_calc", idiom.id, stage);
            // Both dates are reset to 5 before each call, so a stage that does not write them
            // leaves a value far from now.
            Idiom.updateProgress(app, "first_repeat_date", idiom.id, 5L);
            Idiom.updateProgress(app, "mastered_date", idiom.id, 5L);
            Calendar expected = Calendar.getInstance();
            long now = expected.getTimeInMillis();
            expected.add(waits[stage][0], waits[stage][1]);
            lesson.scheduleRepeat(idiom);
            assertEquals(stage + 1, Idiom.getProgress(app, "repeat_calc", idiom.id));
            long next = Idiom.getProgress(app, "next_repeat_date", idiom.id);
            assertTrue("stage " + stage, Math.abs(next - expected.getTimeInMillis()) < 5000);
            long firstDate = Idiom.getProgress(app, "first_repeat_date", idiom.id);
            // Only stage 0 sets first_repeat_date, to one minute from now.
            assertEquals("stage " + stage, stage == 0, Math.abs(firstDate - (now + MINUTE)) < 5000);
            long mastered = Idiom.getProgress(app, "mastered_date", idiom.id);
            // Only stage 9 sets mastered_date, to the current time.
            assertEquals("stage " + stage, stage == 9, Math.abs(mastered - now) < 5000);
        }
    }
}

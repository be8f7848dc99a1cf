/*
 * Picks which kind of lesson runs and, for new idioms, lets the user accept or reject each card.
 * onCreate goes to Lesson4Activity when wrong answers are pending. Otherwise it tops up the queue,
 * stores the due repeats in records, clears tests, and goes to Lesson5Activity when any repeat is
 * due. Only after that does it show cards from repeatList. takeWord records each choice in the
 * shared IdiomsData and saves it, and onLessonFinished reloads that data to decide where to go
 * next.
 */
package com.veltario.idioms.lessons;

import app.idioms.tasks.StartupTasks;
import app.lesson.BaseLessonActivity;
import app.model.Idiom;
import app.stats.IdiomsData;

import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;

import showcase.GuideView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Start of a lesson. Idioms answered wrong before are repeated first (Lesson4Activity), then
 * idioms whose next repeat date has come (Lesson5Activity). Otherwise new idioms are shown one
 * card at a time with meaning and example: continue takes the idiom into this lesson, skip takes
 * it out of the learning set. The lesson goes on in Lesson1Activity.
 */
public class Lesson0Activity extends BaseLessonActivity {

    public TextView wordView, meaningView, exampleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pending wrong answers take priority over everything else; nothing is loaded or reset
        // before leaving, so tests and records keep their saved values.
        if (!IdiomsData.instance.answers.isEmpty()) {
            startLesson(Lesson4Activity.class);
            return;
        }
        // New idioms are queued before the repetition, so Lesson5 can go on with them.
        loadLessonWords();
        // Selects idioms still being learned (is_learning 1) that were repeated at least once
        // (repeat_calc above 0) and whose next repeat time, in milliseconds, is now or earlier. It
        // passes learningSpeed just as loadLessonWords does.
        IdiomsData.instance.records = StartupTasks.loadProgressWords(this, prefs.learningSpeed(),
                "is_learning = ? AND repeat_calc > ? AND next_repeat_date <= ?",
                "1", "0", Long.toString(Calendar.getInstance().getTimeInMillis()));
        // A new lesson starts with an empty list of its words.
        IdiomsData.instance.tests = new ArrayList();
        // The cleared tests list and the due records are saved before either route is taken.
        IdiomsData.saveData(this);
        if (!IdiomsData.instance.records.isEmpty()) {
            startLesson(Lesson5Activity.class);
            return;
        }

        setContentView(R.layout.l0_body);
        bindLayout((LinearLayout) findViewById(R.id.lesson_header_bar));
        wordView = findViewById(R.id.textWord);
        meaningView = findViewById(R.id.textMeaning);
        exampleView = findViewById(R.id.textExample);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);

        maxCards = repeatList.size();
        // An empty queue means there are no new idioms, so the app returns to the main screen
        // instead of showing an empty card.
        if (maxCards == 0) {
            navigateToMain();
            return;
        }
        loadNextWord();
    }

    /**
     * Tops up the queue of new idioms (StartupTasks) and takes this lesson's idioms from its head.
     */
    public void loadLessonWords() {
        // Takes at most learningSpeed idioms from the head of the queue. For example, 7 queued
        // with a speed of 5 gives cards 0 to 4, and 3 queued gives all 3. The queue itself is not
        // changed here; takeWord removes each idiom when the user answers.
        ArrayList questions = StartupTasks.topUpQuestions(this);
        int wordsPerLesson = prefs.learningSpeed();
        repeatList = new ArrayList<>();
        for (int i = 0; i < questions.size() && i < wordsPerLesson; i++) {
            repeatList.add((Idiom) questions.get(i));
        }
    }

    /**
     * Linear search by idiom id that returns the first matching position, or -1. Lesson1Activity
     * also uses it to keep the answers list free of duplicates.
     */
    public static int indexOf(ArrayList list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (((Idiom) list.get(i)).id == id) {
                return i;
            }
        }
        return -1;
    }

    public final void startLesson(Class activity) {
        Intent intent = new Intent(this, activity);
        // The lesson-part counters are passed on unchanged to the next screen.
        intent.putExtra("totalLessonsParts", totalLessonsParts);
        intent.putExtra("lessonsPart", lessonsPart);
        // CLEAR_TOP clears activities above an existing instance of the target, and finish()
        // removes this screen, so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void loadCurrentWord() {
        currentWord = (Idiom) repeatList.get(cardIndex);
    }

    @Override
    public final void loadNextWord() {
        super.loadNextWord();
        wordView.setText(questionText);
        // Shows the first meaning and the first example of the first meaning; with no example
        // lists, or an empty first list, the example line is blank.
        meaningView.setText((String) choices.get(0));
        ArrayList examples = exampleLists.isEmpty() ? new ArrayList() : (ArrayList) exampleLists.get(0);
        exampleView.setText(examples.isEmpty() ? "" : (String) examples.get(0));
        // The buttons are enabled again only here, once the next card is loaded, after takeWord
        // disabled them.
        leftButton.setEnabled(true);
        rightButton.setEnabled(true);
    }

    /**
     * The idiom leaves the queue of new idioms; continue adds it to this lesson's words.
     */
    public final void takeWord(boolean learn) {
        // Disabling both buttons first stops a second tap from taking the same idiom twice while
        // the progress animation runs.
        leftButton.setEnabled(false);
        rightButton.setEnabled(false);
        ArrayList questions = IdiomsData.instance.questions;
        int index = indexOf(questions, currentWord.id);
        // -1 means the idiom is not in the queue, so nothing is removed.
        if (index >= 0) {
            questions.remove(index);
        }
        if (learn) {
            IdiomsData.instance.tests.add(currentWord);
        } else {
            // Skip writes is_learning 0 into the progress database for this id, which also keeps
            // the idiom out of the due-repeat query in onCreate.
            Idiom.updateProgress(this, "is_learning", currentWord.id, 0);
        }
        // Each choice is saved at once, which is why onLessonFinished can reload the data before
        // checking tests.
        IdiomsData.saveData(this);
        animateProgress();
    }

    public void onClickSkip(View v) {
        takeWord(false);
    }

    public void onClickContinue(View v) {
        takeWord(true);
    }

    @Override
    public boolean hasMoreCards() {
        // True once cardIndex has passed the last card.
        return (cardIndex > repeatList.size() - 1);
    }

    @Override
    public final void resetGuides() {
        new GuideDataManager(self).resetGuides(
                GuideStep.LESSON0_WORD,
                GuideStep.LESSON0_MEANING,
                GuideStep.LESSON0_EXAMPLE,
                GuideStep.LESSON0_SKIP,
                GuideStep.LESSON0_CONTINUE);
    }

    @Override
    public final void showGuides() {
        GuideDataManager guideDataManager = new GuideDataManager(self);
        guideDataManager.initStates();
        GuideView[] guideSteps = new GuideView[]{
                guideDataManager.createGuide(self, wordView, GuideStep.LESSON0_WORD, 0),
                guideDataManager.createGuide(self, meaningView, GuideStep.LESSON0_MEANING, 0),
                guideDataManager.createGuide(self, exampleView, GuideStep.LESSON0_EXAMPLE, 0),
                guideDataManager.createGuide(self, leftButton, GuideStep.LESSON0_SKIP, 0),
                guideDataManager.createGuide(self, rightButton, GuideStep.LESSON0_CONTINUE, 0)
        };
        new TooltipSequence(guideSteps, guideDataManager).start();
    }

    /**
     * Goes on to Lesson1Activity, or back to the main screen when every idiom was skipped.
     */
    @Override
    public final void onLessonFinished() {
        // Reloads the saved data, so tests reflects every continue made during this lesson.
        IdiomsData.loadData(this);
        if (IdiomsData.instance.tests.isEmpty()) {
            navigateToMain();
        } else {
            startLesson(Lesson1Activity.class);
        }
    }
}

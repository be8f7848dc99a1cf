/*
 * Runs one multiple-choice card per idiom from the shared tests list. loadNextWord builds the
 * option rows for the current idiom, and a tap on a row (ClickActionListener kind 7) sets
 * selectedOptionText. onClickCheck marks the result and records a miss, and onClickContinue starts
 * the progress animation towards the next card. Options are told apart only by their text, so the
 * right answer is the row whose text equals rightAnswer. After the last card, onLessonFinished
 * opens Lesson2Activity.
 */
package com.veltario.idioms.lessons;

import app.dialogs.ClickActionHandler;
import app.lesson.BaseLessonActivity;
import app.listeners.ClickActionListener;
import app.model.Idiom;
import app.model.IdiomQuery;
import app.stats.IdiomsData;

import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;
import com.veltario.idioms.guide.TooltipSequence;

import showcase.GuideView;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Multiple-choice lesson: the idiom is shown with meanings to choose from, its own and up to three
 * of other idioms of the same topic. A wrong answer puts the idiom into the answers list, which
 * Lesson4Activity repeats.
 */
public class Lesson1Activity extends BaseLessonActivity {

    /**
     * The idiom asked; the speaker button (ClickActionHandler mode 18) speaks it.
     */
    public String questionWord;
    /**
     * Text of the selected option, set by ClickActionListener kind 7.
     */
    public String selectedOptionText;
    /**
     * Holds the idiom's own first meaning, read before choices is replaced with the option texts.
     */
    public String rightAnswer;
    public Button checkButton;
    public Button continueButton;
    public TextView questionView;
    /**
     * Rebuilt for every card; each row's click listener gets this same list.
     */
    public ArrayList<RelativeLayout> options = new ArrayList<>();

    /**
     * repeatList refers to the shared IdiomsData list of this lesson's words. Lesson4Activity
     * overrides this to use the answers list.
     */
    public void loadLessonWords() {
        repeatList = IdiomsData.instance.tests;
        // Shuffles in place, so the order of IdiomsData.instance.tests itself changes, not the
        // order of a copy.
        Collections.shuffle(repeatList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.l1_body);
        bindLayout((LinearLayout) findViewById(R.id.lesson_header_bar));

        questionView = findViewById(R.id.textQuestion);
        findViewById(R.id.button_speak).setOnClickListener(new ClickActionHandler(this, 18));
        optionsLayout = findViewById(R.id.options_layout);

        // The left button checks the selected option; the right one continues after the check.
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
        checkButton = leftButton;
        continueButton = rightButton;

        loadLessonWords();
        // loadLessonWords must run before maxCards is read, because it is what sets repeatList.
        maxCards = repeatList.size();
        loadNextWord();
    }

    @Override
    public final void loadCurrentWord() {
        currentWord = (Idiom) repeatList.get(cardIndex);
    }

    @Override
    public void loadNextWord() {
        super.loadNextWord();
        questionWord = questionText;
        questionView.setText(questionWord);
        selectedOptionText = null;
        rightAnswer = (String) choices.get(0);

        ArrayList<String> texts = new ArrayList<>();
        texts.add(rightAnswer);
        // Adds the first meaning of each idiom returned for the current one, asking for 3. A
        // meaning equal to one already listed is dropped, so two idioms that share a meaning give
        // 3 options, not 4.
        for (Object other : IdiomQuery.getIdioms(this, currentWord, 3)) {
            String text = (String) ((Idiom) other).getMeaningTexts().get(0);
            if (!texts.contains(text)) {
                texts.add(text);
            }
        }
        // Shuffling puts the right answer on a random row rather than always first.
        Collections.shuffle(texts);

        optionsLayout.removeAllViews();
        options = new ArrayList<>();
        for (String text : texts) {
            RelativeLayout option = (RelativeLayout) LayoutInflater.from(self)
                    .inflate(R.layout.l1_option, optionsLayout, false);
            TextView optionText = option.findViewById(R.id.optionText);
            optionText.setText(text);
            styleOption(option, optionText, true, R.drawable.bg_option_unselected, R.color.text_primary);
            // The listener is built after options was replaced, so it refers to the list being
            // filled for this card.
            option.setOnClickListener(new ClickActionListener(7, this, options));
            options.add(option);
            optionsLayout.addView(option);
        }
        // From here on, choices holds the shown option texts, right answer included, in their
        // shuffled order.
        choices = texts;
        animateWords();
        // Both buttons are reset with false for every new card, so the previous card's button
        // state does not carry over.
        styleButton(checkButton, false, R.drawable.corner_radius_border, R.color.red_asp);
        styleButton(continueButton, false, R.drawable.corner_radius_border, R.color.red_asp);
    }

    /**
     * Colours an option and its text; a disabled option no longer takes clicks.
     */
    public final void styleOption(RelativeLayout option, TextView optionText, boolean enabled, int bgRes, int textRes) {
        option.setEnabled(enabled);
        option.setBackground(ContextCompat.getDrawable(this, bgRes));
        optionText.setTextColor(ContextCompat.getColor(this, textRes));
    }

    /**
     * Marks the right option green and a wrong choice red. A wrong choice adds the idiom to the
     * answers list (once per idiom) and saves it.
     */
    public void onClickCheck(View v) {
        // Check does nothing until an option has been tapped, because loadNextWord resets the
        // selection to null.
        if (selectedOptionText == null) {
            return;
        }
        for (RelativeLayout option : options) {
            TextView optionText = option.findViewById(R.id.optionText);
            String text = optionText.getText().toString();
            // The right row always turns green, even when the user picked it, and a wrong pick
            // turns red. For example, picking B when A is right colours A green and B red.
            if (text.equals(rightAnswer)) {
                styleOption(option, optionText, false, R.drawable.round_button_green, R.color.green_asp);
            } else if (text.equals(selectedOptionText)) {
                styleOption(option, optionText, false, R.drawable.corner_radius_border, R.color.red_asp);
            } else {
                // Every row is disabled after the check, so the answer cannot change before
                // continuing.
                option.setEnabled(false);
            }
        }
        // answers is saved data that Lesson0Activity checks at every lesson start, sending the
        // user to Lesson4Activity while it is non-empty; the id check keeps repeated misses from
        // adding the idiom again.
        if (!selectedOptionText.equals(rightAnswer)
                && Lesson0Activity.indexOf(IdiomsData.instance.answers, currentWord.id) < 0) {
            IdiomsData.instance.answers.add(currentWord);
            IdiomsData.saveData(this);
        }
        updateButtons();
    }

    public void onClickContinue(View v) {
        // Disabled at once, so a second tap cannot start another progress animation for the same
        // card.
        continueButton.setEnabled(false);
        animateProgress();
    }

    @Override
    public boolean hasMoreCards() {
        // True once cardIndex has passed the last card.
        return (cardIndex > repeatList.size() - 1);
    }

    @Override
    public final void resetGuides() {
        new GuideDataManager(self).resetGuides(
                GuideStep.LESSON1_QUESTION,
                GuideStep.LESSON1_ANSWER,
                GuideStep.LESSON1_CHECK);
    }

    @Override
    public final void showGuides() {
        GuideDataManager guideDataManager = new GuideDataManager(self);
        guideDataManager.initStates();
        GuideView[] guideSteps = new GuideView[]{
                guideDataManager.createGuide(self, questionView, GuideStep.LESSON1_QUESTION, 0),
                guideDataManager.createGuide(self, optionsLayout, GuideStep.LESSON1_ANSWER, 0),
                guideDataManager.createGuide(self, checkButton, GuideStep.LESSON1_CHECK, 0)
        };
        new TooltipSequence(guideSteps, guideDataManager).start();
    }

    /**
     * Goes on to Lesson2Activity with the same lesson parts.
     */
    @Override
    public void onLessonFinished() {
        // The flags and extras match Lesson0Activity.startLesson, and finish() removes this screen
        // from the back stack.
        Intent intent = new Intent(this, Lesson2Activity.class);
        intent.putExtra("totalLessonsParts", totalLessonsParts);
        intent.putExtra("lessonsPart", lessonsPart);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

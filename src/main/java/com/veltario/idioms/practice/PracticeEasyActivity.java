/*
 * Runs the multiple-choice variant of the idiom practice screen, where the player picks the
 * missing word from tiles instead of typing it. buildAnswerFields fills answerLayout2 with three
 * wrong words drawn from other idioms plus the correct answer, in shuffled order. checkInput fades
 * some wrong tiles as a hint. isAnswerCorrect locks every tile, copies selectedOption into the
 * read-only answerField and compares it with answer. Then onAnswerCorrect or onAnswerWrong
 * recolours that tile. clearViews empties answerLayout2 between questions, and animateProgress
 * slides the tiles in one after another.
 */
package com.veltario.idioms.practice;

import app.listeners.ClickActionListener;
import app.listeners.ViewAnimationListener;

import app.model.Idiom;
import app.model.IdiomQuery;

import app.resources.AppResources;

import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.analytics.Analytics;

import org.apmem.tools.layouts.FlowLayout;

public class PracticeEasyActivity extends PracticeActivity {

    /**
     * Number of wrong options per question; the correct answer is added on top, so four tiles are
     * shown, and checkInput derives how many tiles to fade from this value.
     */
    public final int choiceCount = 3;
    public FlowLayout answerLayout2;
    public TextView selectedOption;

    /**
     * Builds one full-width, bold, centred tile with a shadow, and attaches its own click
     * listener, so every option reacts to taps without further wiring.
     */
    public final TextView createOptionView(String text) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        // Tiles show lowercase text, so every later comparison against answer uses
        // equalsIgnoreCase to still match a capitalised answer.
        tv.setText(text.toLowerCase());
        tv.setTextColor(AppResources.getColor(this, R.color.tile_stroke));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_smallest));
        tv.setTypeface(null, Typeface.BOLD);
        tv.setPadding(
                (int) getResources().getDimension(R.dimen.font_tiny),
                (int) getResources().getDimension(R.dimen.padding_top),
                (int) getResources().getDimension(R.dimen.font_tiny),
                (int) getResources().getDimension(R.dimen.padding_top));
        tv.setBackground(AppResources.getDrawable(this, R.drawable.tile));

        // add shadow
        tv.setElevation(getResources().getDimensionPixelOffset(R.dimen.idiom_cell_margin));

        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setOnClickListener(new ClickActionListener(10, this, tv));
        return tv;
    }

    /**
     * Shared by the result handlers and isAnswerCorrect; passing clickable false also disables the
     * view, so a styled result tile cannot be chosen again.
     */
    public final void styleView(TextView view, boolean clickable, int backgroundDrawable, int textColor) {
        view.setEnabled(clickable);
        view.setBackground(AppResources.getDrawable(this, backgroundDrawable));
        view.setTextColor(AppResources.getColor(this, textColor));
    }

    @Override
    public final void bindViews() {
        super.bindViews();
        answerLayout2 = findViewById(R.id.answerLayout2);
    }

    @Override
    public final int getSlotCount() {
        // Truncates toward zero, e.g. startCount 10 gives 11 and startCount 5 gives 5.5, which
        // becomes 5.
        return (int) (startCount * 1.1F);
    }

    @Override
    public final EditText createAnswerField(int answerLength) {
        // Lengths below 2 fall back to a 25-character limit, e.g. 0 or 1 both give 25, while 7
        // stays 7.
        int resolvedLength = answerLength < 2 ? 25 : answerLength;
        EditText field = new EditText(this);
        field.setTextColor(AppResources.getColor(this, R.color.text_primary));
        field.setHintTextColor(AppResources.getColor(this, R.color.text_disabled));
        field.setHint(getResources().getString(R.string.type_answer_hint));
        field.setBackground(AppResources.getDrawable(this, R.drawable.bg_input));
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(resolvedLength)});
        field.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.word_text));
        field.setSingleLine();
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        field.setTypeface(null, Typeface.BOLD_ITALIC);
        field.setPadding(
                getResources().getDimensionPixelOffset(R.dimen.input_padding_side),
                getResources().getDimensionPixelOffset(R.dimen.input_padding_top),
                getResources().getDimensionPixelOffset(R.dimen.input_padding_side),
                getResources().getDimensionPixelOffset(R.dimen.input_padding_top));
        field.setGravity(Gravity.CENTER_VERTICAL);
        field.addTextChangedListener(textWatcher);
        field.requestFocus();
        // the field only displays the chosen option, it is not typed into
        field.setEnabled(false);
        field.setFocusable(false);
        return field;
    }

    @Override
    public final void buildAnswerFields(String actualIdiomText) {
        // The parent builds its answer fields first; the option tiles are then appended to
        // answerLayout2.
        super.buildAnswerFields(actualIdiomText);

        ArrayList<View> allViews = new ArrayList<>();
        int requiredWrongAnswers = choiceCount;
        // Fetches 33 candidate idioms, far more than the three needed, because candidates whose
        // chosen word equals the answer are dropped below.
        int bufferSize = requiredWrongAnswers + 30;
        List<Idiom> filteredIdioms = IdiomQuery.getIdioms(this, currentItem, bufferSize);
        List<String> wrongAnswersList = new ArrayList<>();

        for (Idiom candidate : filteredIdioms) {
            List<String> words = Arrays.asList(candidate.idiom.split(" "));
            ArrayList<String> wordList = new ArrayList<>(words);

            // Find the longest word (excluding brackets)
            String best = wordList.get(0);
            for (String word : wordList) {
                // Bracketed words are skipped and the strict comparison keeps the first of equally
                // long words, e.g. "spill the beans" gives "spill", not "beans". The start value
                // is always the first word, even when it is bracketed.
                if (!word.contains("(") && !word.contains(")") && word.length() > best.length()) {
                    best = word;
                }
            }

            // Drops a candidate only when its word matches the answer ignoring case and
            // surrounding spaces; duplicate words from different idioms are all kept.
            if (!best.trim().equalsIgnoreCase(answer.trim())) {
                wrongAnswersList.add(best);
            }
        }

        // Needs at least choiceCount surviving candidates, since subList throws when the list is
        // shorter than its end index.
        List<String> sublist = wrongAnswersList.subList(0, requiredWrongAnswers);
        ArrayList<String> shortlist = new ArrayList<>(sublist);
        for (int i = 0; i < shortlist.size(); ++i) {
            // Logs one analytics string per index, keyed practice_wrongAnswer_0 to
            // practice_wrongAnswer_2.
            Analytics.getInstance().setString("practice_wrongAnswer_" + i, filteredIdioms.get(i).idiom);
        }

        for (String wrongAnswer : shortlist) {
            TextView optionView = createOptionView(wrongAnswer);
            allViews.add(optionView);
        }

        // Add correct answer as option
        TextView correctAnswerView = createOptionView(answer);
        allViews.add(correctAnswerView);

        // Shuffling after the correct tile is appended keeps it from always sitting last.
        Collections.shuffle(allViews);
        for (View optionView : allViews) {
            answerLayout2.addView(optionView);
        }
    }

    @Override
    public final boolean checkInput() {
        // With choiceCount 3 this is (3 + 1) / 2 = 2 tiles to fade.
        int fadedCount = 0, tilesToFade = (choiceCount + 1) / 2;
        boolean faded = false;
        int numberOfAttempts = 0, fadeDuration = 600;

        // fade out about half of the wrong answers
        while (fadedCount < tilesToFade && numberOfAttempts < 50) {
            // select a random option and fade a view of it
            int chosenChild = (int) (Math.random() * answerLayout2.getChildCount());
            // Picks children at random, so the same tile can be drawn repeatedly; the 50-attempt
            // cap ends the loop even if fewer than two tiles qualify.
            if (answerLayout2.getChildAt(chosenChild) instanceof TextView) {
                TextView selectedView = (TextView) answerLayout2.getChildAt(chosenChild);
                // Only a visible tile qualifies. It must not already be running an alpha animation
                // and must not hold the answer, so the correct tile is never faded and no tile is
                // faded twice.
                if (selectedView.getVisibility() == View.VISIBLE
                        && !(selectedView.getAnimation() instanceof AlphaAnimation)
                        && !selectedView.getText().toString().equalsIgnoreCase(answer)) {
                    Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
                    // Alpha is reset to fully opaque so the fade always starts from a visible
                    // tile.
                    selectedView.setAlpha(1.0f);
                    fadeOutAnim.setDuration(fadeDuration);

                    fadeOutAnim.setAnimationListener(
                            new ViewAnimationListener(selectedView, 1)
                    );

                    selectedView.startAnimation(fadeOutAnim);
                    fadedCount++;
                    faded = true;
                }
            }
            numberOfAttempts++;
        }
        // True if at least one tile began fading; false when no wrong tile qualified within the
        // attempts.
        return faded;
    }

    @Override
    public final void onAnswerWrong() {
        // The parent handles the wrong answer first; then the chosen tile is disabled and
        // recoloured as wrong.
        super.onAnswerWrong();
        // coloring the result word
        styleView(selectedOption, false, R.drawable.tile_black_wrong, R.color.tile_wrong);
    }

    @Override
    public final void onAnswerCorrect() {
        // The parent handles the correct answer first; then the chosen tile is disabled and
        // recoloured as correct.
        super.onAnswerCorrect();
        // coloring the result word
        styleView(selectedOption, false, R.drawable.tile_black_correct, R.color.tile_correct);
    }

    /**
     * Removes click listeners and greys out every tile so no further choice can be made. The
     * result is a case-insensitive match of selectedOption against answer.
     */
    @Override
    public final boolean isAnswerCorrect() {
        // disable all options
        for (int i = 0; i < answerLayout2.getChildCount(); ++i) {
            answerLayout2.getChildAt(i).setOnClickListener(null);
            answerLayout2.getChildAt(i).setElevation(0);
            styleView((TextView) answerLayout2.getChildAt(i), false, R.drawable.tile_black, R.color.tile_black);
        }

        // show the chosen answer in the input area
        answerField.setText(selectedOption.getText().toString());
        setCheckEnabled(false);
        highlightMismatch(answerField, answer);

        // check if the answer was correct
        return selectedOption.getText().toString().equalsIgnoreCase(answer);
    }


    @Override
    public final void clearViews() {
        super.clearViews();
        // Removing the tiles here stops the next question's options from being added after the old
        // ones.
        answerLayout2.removeAllViews();
    }

    @Override
    public final void animateProgress() {
        super.animateProgress();
        // show views with animation
        for (int i = 0; i < answerLayout2.getChildCount(); ++i) {
            View cellView = answerLayout2.getChildAt(i);
            Animation slideInAnim = AnimationUtils.loadAnimation(this, this.slideInAnim);
            slideInAnim.setDuration(600);
            // Staggers the tiles by 100 ms each, e.g. the fourth tile (i = 3) starts 300 ms after
            // the first.
            slideInAnim.setStartOffset(i * 100);
            cellView.startAnimation(slideInAnim);
            slideInAnim.setAnimationListener(
                    new ViewAnimationListener(cellView, 2)
            );
        }
    }

}

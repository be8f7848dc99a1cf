/*
 * Implements the typed-answer practice mode, where the learner spells the blanked word into an
 * EditText. Each check compares the input with the answer letter by letter. A correct prefix
 * reveals one more letter; mismatches are struck through in red and a delayed task follows. A
 * full-length match goes on to the base class's scoring. The class also adds a layout listener to
 * the window's decor view and sizes the hint bar from the question count.
 */
package com.veltario.idioms.practice;

import app.resources.AppResources;

import app.utils.DelayUtils;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.tasks.DelayedTask;

import app.input.AnswerKeyListener;
import app.input.KeyboardLayoutListener;

import com.veltario.idioms.R;

public class PracticeDifficultActivity extends PracticeActivity {

    // counts the positions where both strings have the same letter, ignoring case
    public static int countMatchingChars(String expected, String entered) {
        char[] expectedChars = expected.toCharArray();
        char[] enteredChars = entered.toCharArray();
        int matches = 0;
        // Only indices inside expected are compared, so extra entered characters are ignored and
        // the result is at most the shorter length; for example, LUCK against luxk gives 3.
        for (int i = 0; i < expectedChars.length; i++) {
            if (i < enteredChars.length && Character.toLowerCase(expectedChars[i]) == Character.toLowerCase(enteredChars[i])) {
                matches++;
            }
        }
        return matches;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = getWindow().getDecorView();
        // Registered after super.onCreate, so the first question and its field already exist.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, contentView));
    }

    @Override
    public final int getSlotCount() {
        // Truncates: 10 questions give 17 slots.
        return (int) (startCount * 1.7f);
    }

    @Override
    public final boolean checkInput() {
        int rightChars;
        String entered;
        // A missing field is treated as empty input.
        if (answerField != null) {
            entered = answerField.getText().toString();
        } else {
            entered = "";
        }
        String incorrectAnswer = "";
        rightChars = countMatchingChars(answer, entered);

        boolean handled = false;
        // if number of correct letters matches the length of user input
        if (rightChars == entered.length()) {
            // if input has the same length as the answer
            if (answer.length() == entered.length()) {
                onWordCompleteInput();
                // if input is shorter than the answer
            } else {
                if (answer.length() > entered.length()) {
                    // reveal the next letter of the answer
                    if (answerField != null) {
                        // Example: answer LUCK and input lu turn the field into luc, and empty
                        // input reveals l; revealed text is lowercased.
                        answerField.setText(answer.substring(0, entered.length() + 1).toLowerCase());
                        answerField.setSelection(answerField.getText().length());
                        handled = true;
                    }
                }
            }
        } else {
            // The empty expected string always gives 0 matches, so this holds for any mismatch and
            // the full answer is used for highlighting.
            if (rightChars == 0 || rightChars > countMatchingChars("", entered)) {
                incorrectAnswer = answer;
            }
        }

        if (!incorrectAnswer.isEmpty()) {
            highlightMismatch(answerField, incorrectAnswer);
            // The follow-up task 13 is posted 600 ms later on this thread's looper, after the
            // marked letters have been shown.
            new Handler().postDelayed(new DelayedTask(this, 13), 600L);
            handled = true;
        }

        // Reached when nothing above was handled, including a full-length match passed to
        // onWordCompleteInput, and then the device vibrates for 50 ms.
        if (!handled) {
            DelayUtils.vibrate(this, 50L);
        }

        return handled;
    }

    @Override
    public final boolean isAnswerCorrect() {
        // Comparison ignores case; on a mismatch Check is disabled and the differing letters are
        // marked before returning false.
        if (answerField.getText().toString().equalsIgnoreCase(answer)) {
            return true;
        } else {
            setCheckEnabled(false);
            highlightMismatch(answerField, answer);
            return false;
        }
    }

    @Override
    public final EditText createAnswerField(int answerLength) {
        // Answers shorter than 2 characters get a 25-character limit; otherwise the limit equals
        // the answer length, so LUCK allows 4.
        if (answerLength < 2) {
            answerLength = 25;
        }

        EditText answerField = new EditText(this);
        answerField.setTextColor(AppResources.getColor(this, R.color.textGreen));
        answerField.setHintTextColor(AppResources.getColor(this, R.color.textGray));
        answerField.setHint(getResources().getString(R.string.hint_practice));
        answerField.setBackground(AppResources.getDrawable(this, R.drawable.text_input_up_dividers));
        answerField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(answerLength)});
        answerField.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.paragraph4));
        answerField.setSingleLine();
        answerField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        answerField.setTypeface(null, Typeface.BOLD_ITALIC);
        answerField.setPadding(getResources().getDimensionPixelOffset(R.dimen.space_s),
                getResources().getDimensionPixelOffset(R.dimen.space_xs),
                getResources().getDimensionPixelOffset(R.dimen.space_s),
                getResources().getDimensionPixelOffset(R.dimen.space_xs));
        answerField.setGravity(Gravity.CENTER_VERTICAL);
        // The key listener and the watcher drive the checks; onWordCompleteInput removes the
        // watcher once the answer is complete.
        answerField.setOnKeyListener(new AnswerKeyListener(this, answerField));
        answerField.addTextChangedListener(textWatcher);
        answerField.requestFocus();
        return answerField;
    }

    @Override
    public final void buildAnswerFields(String phrase) {
        super.buildAnswerFields(phrase);
        // answerField is the last field the base method created, or null; toggleKeyboard copes
        // with null.
        toggleKeyboard(true, answerField);
    }

}

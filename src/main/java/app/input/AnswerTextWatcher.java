/*
 * Keeps the check button of a PracticeActivity in step with the answer field; only onTextChanged
 * acts.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.veltario.idioms.practice.PracticeActivity;

/**
 * Watches the typed answer: the check button is enabled while the field holds text.
 */
public final class AnswerTextWatcher implements TextWatcher {
    public final PracticeActivity activity;

    public AnswerTextWatcher(PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so clearing the field turns the button off again; spaces count as
        // text.
        activity.setCheckEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

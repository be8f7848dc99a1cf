/*
 * Lets the Enter key of the typed-answer field check the answer.
 */
package app.input;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.veltario.idioms.practice.PracticeDifficultActivity;

/**
 * The Enter key of the typed answer checks it, like the check button.
 */
public final class AnswerKeyListener implements View.OnKeyListener {
    public final PracticeDifficultActivity activity;
    public final EditText field;

    public AnswerKeyListener(PracticeDifficultActivity activity, EditText field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key release acts, so one press checks once; with an empty field the key is not
        // handled and falls through.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP
                && field.getText().length() > 0) {
            activity.onWordCompleteInput();
            // Returning true consumes the key, so no other handler gets it.
            return true;
        }
        return false;
    }
}

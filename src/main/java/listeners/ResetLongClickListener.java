/*
 * Long-press handler that detaches itself from the question area and asks the activity to load the
 * card again.
 */
package listeners;

import android.view.View;

import com.veltario.idioms.lessons.Lesson2Activity;

/**
 * Long press on a solved Lesson2 sentence (kind 1): the card is built again with its blanks, so
 * the sentence can be filled once more.
 */
public final class ResetLongClickListener implements View.OnLongClickListener {
    public final Lesson2Activity activity;
    public final int kind;

    public ResetLongClickListener(Lesson2Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Cleared first, so further long presses do nothing until a listener is set again.
        activity.questionWordsLayout.setOnLongClickListener(null);
        activity.loadNextWord();
        // Returning true consumes the event, so no click follows the long press.
        return true;
    }
}

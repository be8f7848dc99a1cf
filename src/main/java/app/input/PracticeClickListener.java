/*
 * One listener class serves every clickable view of the practice screen. The kind given at
 * construction picks the action, and each action calls back into the PracticeActivity.
 */
package app.input;

import android.view.View;
import android.widget.LinearLayout;

import app.hints.SpeechCache;

import com.veltario.idioms.practice.PracticeActivity;

/**
 * Clicks of the practice screen, by kind: 0 and 2 speak the sentence, 1 leaves the practice, 3
 * checks the answer, 4 moves on to the next question (through the progress animation), 5 asks for
 * help (PracticeActivity.checkInput), 6 and 7 spend one circle of the hint rows on that help.
 */
public final class PracticeClickListener implements View.OnClickListener {
    public final PracticeActivity activity;
    public final int kind;

    public PracticeClickListener(PracticeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PracticeActivity activity = this.activity;
        switch (kind) {
            case 0:
            case 2:
                SpeechCache.getInstance(activity).speak(activity.currentPhrase, false);
                return;
            case 1:
                // Goes through the back dispatcher, so registered back callbacks run just as for
                // the system back key.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 3:
                activity.onWordCompleteInput();
                return;
            case 4:
                // The next button is disabled before the animation starts, so a second tap can't
                // start it twice.
                activity.setNextEnabled(false);
                activity.animateProgress();
                return;
            case 5:
                activity.checkInput();
                return;
            default:
                // Any kind not listed above lands here: 6 uses the first hint row, and every other
                // value uses the second.
                LinearLayout row = kind == 6 ? activity.hintBar.firstRow : activity.hintBar.secondRow;
                // Because of &&, checkInput runs only when the row still has a circle, and a
                // circle is removed only when it returns true.
                if (row.getChildCount() > 0 && activity.checkInput()) {
                    row.removeViewAt(row.getChildCount() - 1);
                    // The counter is always given the second row's count, whichever row lost the
                    // circle.
                    activity.hintBar.updateCounter(activity.hintBar.secondRow.getChildCount());
                }
        }
    }
}

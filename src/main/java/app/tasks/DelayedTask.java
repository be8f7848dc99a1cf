package app.tasks;

import android.app.Dialog;

import com.veltario.idioms.practice.PracticeDifficultActivity;

/**
 * A delayed step, by kind. Kind 10: the network error dialog closes once its spinner has shown.
 * Kind 13 (typed practice): after the wrong letters have been shown marked, the answer field keeps
 * only its leading letters that match the answer.
 */
public final class DelayedTask implements Runnable {
    public final Object owner;
    public final int kind;

    public DelayedTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((Dialog) owner).cancel();
                return;
            case 13: {
                PracticeDifficultActivity activity = (PracticeDifficultActivity) owner;
                if (activity.answerField == null) {
                    return;
                }
                String entered = activity.answerField.getText().toString();
                int keep = 0;
                while (keep < entered.length() && keep < activity.answer.length()
                        && Character.toLowerCase(entered.charAt(keep)) == Character.toLowerCase(activity.answer.charAt(keep))) {
                    keep++;
                }
                activity.answerField.setText(entered.substring(0, keep));
                activity.answerField.setSelection(keep);
                return;
            }
        }
    }
}

package app.dialogs2;

import android.view.View;

import com.veltario.idioms.practice.PracticeActivity;

/**
 * Action 0 dismisses and runs an analytics action after an ad. Any other value dismisses and
 * resumes practice.
 */
public final class PracticeDialogActionListener implements View.OnClickListener {
    public final int action;
    public final PracticeResultDialog owner;

    public PracticeDialogActionListener(PracticeResultDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PracticeResultDialog dialog = this.owner;
        switch(this.action) {
            default:
                // session.dialog must be a PracticeResultDialog and session.activity a
                // PracticeActivity, otherwise these casts throw.
                sessions.PracticeSession session = dialog.owner;
                ((PracticeResultDialog) session.dialog).dismiss();
                PracticeActivity activity = (PracticeActivity) session.activity;
                // The root layout is shown again before the controller resumes.
                activity.rootLayout.setVisibility(View.VISIBLE);
                activity.practiceController.resume();
                return;
            case 0:
                sessions.PracticeSession currentSession = dialog.owner;
                ((PracticeResultDialog) currentSession.dialog).dismiss();
                int defaultValue = PracticeActivity.defaultValue;
                base.HostActivity host = (PracticeActivity) currentSession.activity;
                host.sessionManager.runAfterAd(host, new core.Analytics(host));
        }
    }
}

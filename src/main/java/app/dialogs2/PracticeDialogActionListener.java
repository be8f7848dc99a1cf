package app.dialogs2;

import android.view.View;

import com.veltario.idioms.practice.PracticeActivity;

/**
 * Action 0 dismisses and, after an ad, runs the same practice again. Any other value dismisses and
 * leaves the practice for the main screen.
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
                // The root layout is shown again before the practice closes.
                activity.rootLayout.setVisibility(View.VISIBLE);
                activity.navigateToMain();
                return;
            case 0:
                sessions.PracticeSession currentSession = dialog.owner;
                ((PracticeResultDialog) currentSession.dialog).dismiss();
                PracticeActivity host = (PracticeActivity) currentSession.activity;
                host.sessionManager.runAfterAd(host, host::recreate);
        }
    }
}

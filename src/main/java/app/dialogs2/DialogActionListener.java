/*
 * Handles the two buttons of a dialog. Action 0 only dismisses it, while any other action
 * dismisses it and then starts ExitActivity.
 */
package app.dialogs2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltario.idioms.ExitActivity;

public final class DialogActionListener implements View.OnClickListener {
    public final int action;
    public final StatusDialog dialog;

    public DialogActionListener(StatusDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog target = this.dialog;
        // Every action value other than 0, not only 1, takes the exit path.
        switch(this.action) {
            default:
                target.dismiss();
                Context context = target.getContext();
                // Opens ExitActivity on a fresh task, clearing the back stack
                Intent intent = new Intent(context, ExitActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is needed to start an activity from a context that may not be an
                // activity, and CLEAR_TASK only takes effect together with NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                return;
            case 0:
                target.dismiss();
        }
    }
}

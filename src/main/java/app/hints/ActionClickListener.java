/*
 * Click handler for the detail popup's buttons: each click opens a TranslationInputDialog built
 * from the owning PopupController's context, idiom and position, attaches a LiveDataObserver to it
 * and shows it. The action number, fixed at construction, picks both the dialog's mode and the
 * observer's code.
 */
package app.hints;

import observers.LiveDataObserver;
import app.dialogs2.TranslationInputDialog;

import android.view.View;

/** @noinspection ClassCanBeRecord*/
public final class ActionClickListener implements View.OnClickListener {

    public final PopupController owner;
    public final int action;

    public ActionClickListener(PopupController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PopupController popup;
        // Only 0 is matched; 1 and every other value take the default branch, which gives mode 1
        // and observer code 8.
        switch (action)
        {
            case 0:
                popup = this.owner;
                TranslationInputDialog input0 = new TranslationInputDialog(popup.context, popup.item, popup.position, 0);
                input0.listener = new LiveDataObserver(this, 7);
                input0.show();
                break;
            default:
                popup = this.owner;
                TranslationInputDialog input1 = new TranslationInputDialog(popup.context, popup.item, popup.position, 1);
                input1.listener = new LiveDataObserver(this, 8);
                input1.show();
                break;
        }
    }

}

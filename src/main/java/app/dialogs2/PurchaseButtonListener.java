/*
 * Routes button clicks for a StatusDialog. Action 0 opens the purchase screen with no extra intent
 * and then dismisses the dialog. Any other action dismisses the dialog and then shows the rewarded
 * ad held in its payload.
 */
package app.dialogs2;

import android.view.View;

import app.ads2.AppSettingsLoader;
import app.popup.HintPopup;

public final class PurchaseButtonListener implements View.OnClickListener {
    public final int action;
    public final StatusDialog dialog;

    public PurchaseButtonListener(StatusDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppSettingsLoader.getInstance(dialog.getContext()).openPurchaseScreen(dialog.getContext(), null);
                dialog.dismiss();
                return;
            default:
                // The showAd call that follows requires payload to be a HintPopup; a payload of
                // another type fails the cast with a ClassCastException.
                dialog.dismiss();
                ((HintPopup) dialog.payload).showAd();
                return;
        }
    }
}

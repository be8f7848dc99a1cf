/*
 * Handles the two buttons of FeatureUnlockDialog. Action 0 opens the purchase screen with an
 * intent whose returnToLesson extra is true and then dismisses the dialog. Any other action
 * dismisses the dialog and then shows the rewarded ad through its adLoader.
 */
package app.dialogs2;

import android.content.Intent;
import android.view.View;

import app.ads2.AppSettingsLoader;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final FeatureUnlockDialog dialog;

    public DialogButtonListener(FeatureUnlockDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppSettingsLoader.getInstance(dialog.getContext()).openPurchaseScreen(dialog.getContext(), new Intent().putExtra("returnToLesson", true));
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                dialog.adLoader.showAd();
                return;
        }
    }
}

/*
 * Handles RewardDialog's two buttons. Action 0 looks up AppSettingsLoader through the dialog's
 * activity, opens the purchase screen with no extra intent and dismisses the dialog. Any other
 * action dismisses the dialog and then shows the rewarded ad.
 */
package app.dialogs2;

import android.view.View;

import app.ads2.AppSettingsLoader;

public final class RewardButtonListener implements View.OnClickListener {
    public final int action;
    public final RewardDialog dialog;

    public RewardButtonListener(RewardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppSettingsLoader.getInstance(dialog.activity).openPurchaseScreen(dialog.getContext(), null);
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                dialog.adLoader.showAd();
                return;
        }
    }
}

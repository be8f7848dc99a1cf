package app.dialogs2;

import android.content.Intent;
import android.view.View;

import app.ads2.UnlockPrefs;

import com.veltario.idioms.practice.PracticeDifficultActivity;
import com.veltario.idioms.practice.PracticeEasyActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Start button for a practice: mode 0 opens PracticeEasyActivity with type "Context", any other
 * mode opens PracticeDifficultActivity with type "Writing". The list passed is the one stored
 * under the dialog's selectedCase.
 */
public final class PracticeStartListener implements View.OnClickListener {
    // Reference to the ReviewDialog instance.
    public final ReviewDialog dialog;
    // HashMap containing practice lists based on cases.
    public final HashMap practiceLists;
    public final int mode;

    public PracticeStartListener(ReviewDialog dialog, HashMap practiceLists, int mode) {
        this.mode = mode;
        this.dialog = dialog;  // Initialize the dialog reference.
        this.practiceLists = practiceLists;  // Initialize the practiceLists HashMap.
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Check if practice context is unlocked or premium user.
                if (!ReviewDialog.isPracticeUnlocked(dialog)
                        && !UnlockPrefs.isRecent(UnlockPrefs.get(dialog.getContext(), "unlock_practice_context"))
                        && !Boolean.TRUE.equals(dialog.purchaseState.purchases.get("practice_context"))
                        && !dialog.purchaseState.isPremium()) {
                    // The unlock offer appears only when every unlock route fails: the general
                    // "practice" purchase or premium, a recent rewarded unlock, and the feature's own
                    // purchase.
                    new FeatureUnlockDialog(dialog.activity, "practice_context").show();
                } else if (dialog.selectedCase != null && !dialog.selectedCase.isEmpty()) {
                    // Dismiss the current dialog and start the PracticeEasyActivity.
                    dialog.dismiss();
                    // Reached only with a non-empty selectedCase. The dialog is dismissed before
                    // the activity starts.
                    Intent intent = new Intent(dialog.getContext(), PracticeEasyActivity.class);
                    intent.putExtra("type", "Context");
                    intent.putExtra("practiceList", (Serializable) practiceLists.get(dialog.selectedCase));
                    intent.putExtra("case", dialog.selectedCase);
                    dialog.getContext().startActivity(intent);
                }

                break;
            default:
                // Check if practice writing is unlocked or premium user.
                if (!ReviewDialog.isPracticeUnlocked(dialog)
                        && !UnlockPrefs.isRecent(UnlockPrefs.get(dialog.getContext(), "unlock_practice_writing"))
                        && !Boolean.TRUE.equals(dialog.purchaseState.purchases.get("practice_writing"))
                        && !dialog.purchaseState.isPremium()) {
                    // Same checks as mode 0, using the "practice_writing" keys.
                    new FeatureUnlockDialog(dialog.activity, "practice_writing").show();
                } else if (dialog.selectedCase != null && !dialog.selectedCase.isEmpty()) {
                    // Dismiss the current dialog and start the PracticeDifficultActivity.
                    dialog.dismiss();
                    Intent intent = new Intent(dialog.getContext(), PracticeDifficultActivity.class);
                    intent.putExtra("type", "Writing");
                    intent.putExtra("practiceList", (Serializable) practiceLists.get(dialog.selectedCase));
                    intent.putExtra("case", dialog.selectedCase);
                    dialog.getContext().startActivity(intent);
                }

                break;
        }
    }
}

/*
 * Handles the voice-picker buttons that LessonDialog creates. Action 0 writes the chosen voice's
 * description into the dialog's summary view and closes the dialog. Any other action opens the
 * purchase screen and closes the dialog.
 */
package app.dialogs2;

import android.content.Intent;
import android.view.View;

import app.ads2.AppSettingsLoader;
import app.hints.VoiceOption;

public final class DialogButtonListener2 implements View.OnClickListener {
    public final LessonDialog dialog;
    public final int action;

    public DialogButtonListener2(LessonDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VoiceOption selection = (VoiceOption) dialog.selection;
                // A null selection (no voice picked, or none available) skips the text update, but
                // the dialog is still dismissed.
                if (selection != null) {
                    dialog.summaryView.setText(selection.describe());
                }

                dialog.dismiss();
                break;
            default:
                AppSettingsLoader.getInstance(dialog.getContext()).openPurchaseScreen(dialog.getContext(), new Intent().putExtra("returnToLesson", true));
                dialog.dismiss();
        }
    }
}

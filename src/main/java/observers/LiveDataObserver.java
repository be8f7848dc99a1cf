/*
 * Shows a text returned by the dialog in the owner's PopupController; submitted and restored texts
 * are handled the same way.
 */
package observers;

import app.hints.ActionClickListener;
import app.hints.PopupController;
import results.ResultCallback;

/**
 * Shows a text saved in TranslationInputDialog in the popup that opened it: kind 7 in the meaning
 * (question) text, kind 8 in the translation (hint) text.
 */
public final class LiveDataObserver implements ResultCallback {
    public final ActionClickListener owner;
    public final int kind;

    public LiveDataObserver(ActionClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTextSubmitted(String text) {
        show(text);
    }

    @Override
    public void onTextSaved(String text) {
        show(text);
    }

    private void show(String text) {
        // owner.owner is the popup whose fields get the text.
        PopupController popup = owner.owner;
        // Only kind 7 writes the question text; every other kind, not just 8, writes the hint
        // text.
        if (kind == 7) {
            popup.questionText.setText(text);
        } else {
            popup.hintText.setText(text);
        }
    }
}

/*
 * One click handler whose fields are cast only when a click arrives, so a mode paired with the
 * wrong objects fails with a ClassCastException at click time. Mode 0 moves the plan selection and
 * shows the picked package. Mode 1 removes an overlay and opens the result dialog. Mode 2 saves
 * non-empty typed text into a meaning or translation, then notifies, dismisses and confirms with a
 * toast.
 */
package app.subscription;

import app.ads2.AccountStore;
import app.dialogs2.TranslationInputDialog;
import app.model.Idiom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.veltario.idioms.R;

import com.veltario.idioms.tests.TestActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener class for three unrelated clicks. The mode picks the meaning of owner, payload and
 * extra: 0 is a plan row, 1 is a test result overlay and 2 is translation input.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MultiClickListener(Object owner, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                // A holder that has been detached, or has not yet been laid out, reports
                // NO_POSITION.
                int position = ((PlanViewHolder) payload).getPosition();
                // NO_POSITION means the holder has none, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    PlanAdapter adapter = (PlanAdapter) owner;
                    int previous = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    // The adapter starts with -1, meaning no row was selected yet, so there is no
                    // old row to redraw.
                    if (previous != -1) {
                        // The payload 1 asks for a partial rebind, but PlanAdapter only overrides
                        // the two-argument bind, which the default three-argument version calls,
                        // so the whole row is redrawn with the new colours.
                        adapter.notifyItemChanged(previous, 1);
                    }

                    adapter.notifyItemChanged(adapter.selectedIndex, 1);
                    com.revenuecat.purchases.Package pkg = (com.revenuecat.purchases.Package) extra;
                    // Selection changes also refresh the message and purchase button through the
                    // fragment reached via the adapter's observer.
                    adapter.observer.fragment.showPackage(pkg);
                }
                break;
            }
            case 1: {
                ((RelativeLayout) payload).removeView((RelativeLayout) extra);
                ((TestActivity) owner).showResultDialog(0);
                break;
            }
            case 2: {
                EditText input = (EditText) payload;
                // Empty input does nothing: nothing is saved and the dialog stays open.
                if (!input.getText().toString().isEmpty()) {
                    TranslationInputDialog dialog = (TranslationInputDialog) owner;
                    int dialogMode = dialog.mode;
                    Idiom item = dialog.item;
                    // Dialog mode 0 edits the meaning at dialog.position; every other mode edits
                    // the translation.
                    if (dialogMode == 0) {
                        int position = dialog.position;
                        // The stored value is the existing word joined to the typed text with "~";
                        // for example word "a" and input "b" give "a~b".
                        String meaning = item.getMeaningWord(position) + "~" + input.getText().toString();
                        Context context = dialog.getContext();
                        int id = item.id;
                        // Storage is written first and the in-memory item afterwards, so the shown
                        // item matches what was saved.
                        Idiom.updateMeaning(context, id, position, meaning);
                        ArrayList meanings = item.meanings;
                        // set replaces the entry in place, so the list must already contain an
                        // entry at position.
                        meanings.set(position, meaning);
                        item.meanings = meanings;
                        String text = input.getText().toString();
                        dialog.listener.onTextSubmitted(text);
                    } else {
                        String translation = item.getTranslationWord() + "~" + input.getText().toString();
                        // The language code from AccountStore is passed to updateTranslation
                        // together with the item id.
                        String accountId = ((AccountStore) extra).getLanguage().code;
                        Context context = dialog.getContext();
                        int id = item.id;
                        Idiom.updateTranslation(context, accountId, id, translation);
                        item.translation = translation;
                        // translation keeps the combined "word~text" form, while
                        // meaningTranslation keeps only the typed text.
                        item.meaningTranslation = input.getText().toString();
                        String text = input.getText().toString();
                        dialog.listener.onTextSubmitted(text);
                    }

                    dialog.dismiss();
                    Toast.makeText(dialog.getContext(), "" + dialog.getContext().getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }

    }
}

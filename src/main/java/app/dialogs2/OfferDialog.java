/*
 * Shows a purchase offer in style 2. It is built on StatusDialog, whose constructor receives the
 * HintPopup, and its single button is wired only when a payload is present.
 */
package app.dialogs2;

import android.view.View;
import android.widget.Button;

import app.base.BaseActivity;
import app.dialogs.ClickActionHandler;
import app.popup.HintPopup;

import com.veltario.idioms.R;

public final class OfferDialog extends StatusDialog {
    @Override // app.dialogs2.BaseDialog
    public final int getStyle() {
        // In BaseDialog's switches, 2 selects the success icon tint and the plain title color.
        return 2;
    }

    @Override // app.dialogs2.BaseDialog
    public final void populateContent() {
        soundPlayer.playSound();
        setIcon(R.drawable.ic_dialog_offer);
        setTitle(getContext().getString(R.string.offer_title));
        View view = getLayoutInflater().inflate(R.layout.dialog_offer, null);
        Button purchaseButton = view.findViewById(R.id.video_unlock_feature_watch);
        // Without a payload the button is hidden and the body offers no action.
        if (payload != null) {
            purchaseButton.setOnClickListener(new ClickActionHandler(this, 16));
        } else {
            purchaseButton.setVisibility(View.GONE);
        }
        setBody(view);
        return;
    }

    public OfferDialog(BaseActivity activity, HintPopup adLoader) {
        super(activity, adLoader);
    }
}

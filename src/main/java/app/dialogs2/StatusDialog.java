package app.dialogs2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads2.MainScreenHelper;
import app.base.BaseActivity;
import app.dialogs.ClickActionHandler;
import app.popup.HintPopup;

/**
 * One class serves three dialogs, chosen by kind in the constructor: 0 shows a message, 1 shows an
 * ad with cancel and exit, and 2 offers a purchase or a rewarded ad.
 */
public class StatusDialog extends BaseDialog {
    public final int kind;
    public Object payload;

    public StatusDialog(Context context, float widthRatio) {
        super(context, widthRatio);
        this.kind = 0;
    }

    /**
     * Kind 2 stores the ad loader as payload. A null loader is allowed and hides the second button.
     */
    public StatusDialog(BaseActivity context, HintPopup set) {
        super(context, 0.8f);
        this.kind = 2;
        this.payload = set;
    }

    public StatusDialog(Context context) {
        super(context, 0.9f);
        this.kind = 1;
        // Kind 1 needs a MainScreenHelper payload, because its branch casts payload to that type.
        this.payload = new MainScreenHelper(context, 1);
    }

    @Override
    public int getStyle() {
        // Kind 1 falls through to the base style.
        switch(this.kind) {
            case 0:
                return 5;
            case 2:
                return 1;
        }
        return super.getStyle();
    }

    @Override
    public void populateContent() {
        Button button;
        switch(this.kind) {
            // Only kind 2 reaches this branch, since kinds 0 and 1 have their own cases. Any new
            // kind would also land here and cast payload to HintPopup.
            default: {
                this.prefs.playRateSound();
                this.setIcon(2131231045);
                this.setTitle(this.getContext().getString(2131886717));
                LayoutInflater inflater = this.getLayoutInflater();
                StatusDialog dialog = this;
                View body = inflater.inflate(2131492964, null);
                Button firstButton = body.findViewById(2131296446);
                firstButton.setOnClickListener(new PurchaseButtonListener(dialog, 0));
                button = body.findViewById(2131296460);
                // Without an ad loader, the second button and its neighbouring view are both removed
                // from the layout.
                if ((HintPopup)this.payload != null) {
                    button.setOnClickListener(new PurchaseButtonListener(dialog, 1));
                } else {
                    button.setVisibility(8);
                    body.findViewById(2131296972).setVisibility(8);
                }

                this.setBody(body);
                break;
            }
            case 1: {
                StatusDialog dialog = this;
                this.setTitle(this.getContext().getString(2131886244));
                View body = this.getLayoutInflater().inflate(2131492955, null);
                RelativeLayout adContainer = body.findViewById(2131296345);
                ProgressBar progressBar = body.findViewById(2131297212);
                TextView cancelText = body.findViewById(2131296466);
                TextView exitText = body.findViewById(2131296616);
                cancelText.setOnClickListener(new DialogActionListener(dialog, 0));
                exitText.setOnClickListener(new DialogActionListener(dialog, 1));
                // The progress bar is made visible before the ad load starts.
                progressBar.setVisibility(0);
                ((MainScreenHelper) this.payload).loadNativeAd(adContainer, 5);
                // The progress bar goes once an ad has been placed in the container.
                adContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (adContainer.getChildCount() > 0) {
                        progressBar.setVisibility(8);
                    }
                });
                this.setBody(body);
                break;
            }
            // This is the last case, so it needs no break.
            case 0: {
                this.prefs.playSound(this.prefs.errorSoundId);
                this.setIcon(2131231045);
                this.setTitle(this.getContext().getString(2131886658));
                LayoutInflater inflater = this.getLayoutInflater();
                StatusDialog dialog = this;
                View body = inflater.inflate(2131492958, null);
                TextView messageText = body.findViewById(2131296872);
                button = body.findViewById(2131296651);
                messageText.setText(this.getContext().getResources().getString(2131886234));
                button.setText(this.getContext().getResources().getString(2131886365));
                button.setOnClickListener(new ClickActionHandler(dialog, 13));
                this.setBody(body);
            }
        }

    }
}

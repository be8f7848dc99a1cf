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

import com.veltario.idioms.R;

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
    public StatusDialog(BaseActivity context, HintPopup adLoader) {
        super(context, 0.8f);
        this.kind = 2;
        this.payload = adLoader;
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
            // kind would also land here and use payload as a HintPopup.
            default: {
                this.soundPlayer.playRateSound();
                this.setIcon(R.drawable.ic_dialog_unlock);
                this.setTitle(this.getContext().getString(R.string.unlock_title));
                LayoutInflater inflater = this.getLayoutInflater();
                View body = inflater.inflate(R.layout.dialog_video_unlock, null);
                Button firstButton = body.findViewById(R.id.video_unlock_feature_buy);
                firstButton.setOnClickListener(new PurchaseButtonListener(this, 0));
                button = body.findViewById(R.id.video_unlock_feature_watch);
                // Without an ad loader, the second button and its neighbouring view are both removed
                // from the layout.
                if (this.payload != null) {
                    button.setOnClickListener(new PurchaseButtonListener(this, 1));
                } else {
                    button.setVisibility(View.GONE);
                    body.findViewById(R.id.video_unlock_feature_text_2).setVisibility(View.GONE);
                }

                this.setBody(body);
                break;
            }
            case 1: {
                this.setTitle(this.getContext().getString(R.string.dialog_exit_title));
                View body = this.getLayoutInflater().inflate(R.layout.dialog_exit, null);
                RelativeLayout adContainer = body.findViewById(R.id.ad_container);
                ProgressBar progressBar = body.findViewById(R.id.wait_layout);
                TextView cancelText = body.findViewById(R.id.button_dismiss);
                TextView exitText = body.findViewById(R.id.exit_text);
                cancelText.setOnClickListener(new DialogActionListener(this, 0));
                exitText.setOnClickListener(new DialogActionListener(this, 1));
                // The progress bar is made visible before the ad load starts.
                progressBar.setVisibility(View.VISIBLE);
                ((MainScreenHelper) this.payload).loadNativeAd(adContainer, 5);
                // The progress bar goes once an ad has been placed in the container.
                adContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    if (adContainer.getChildCount() > 0) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
                this.setBody(body);
                break;
            }
            // This is the last case, so it needs no break.
            case 0: {
                this.soundPlayer.playSound(this.soundPlayer.errorSoundId);
                this.setIcon(R.drawable.ic_dialog_unlock);
                this.setTitle(this.getContext().getString(R.string.no_connection_title));
                LayoutInflater inflater = this.getLayoutInflater();
                View body = inflater.inflate(R.layout.dialog_status, null);
                TextView messageText = body.findViewById(R.id.one_message_text);
                button = body.findViewById(R.id.footer_button);
                messageText.setText(this.getContext().getResources().getString(R.string.dialog_exit_message));
                button.setText(this.getContext().getResources().getString(R.string.exit_button));
                button.setOnClickListener(new ClickActionHandler(this, 13));
                this.setBody(body);
            }
        }

    }
}

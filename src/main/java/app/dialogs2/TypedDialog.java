/*
 * Chooses the dialog's style, sound, icon, title and layout from the type fixed at construction.
 * In type 0, one button goes to ClickActionHandler code 14, and the other goes to
 * ProgressClickListener, which later posts DelayedTask code 10 back to this dialog. In any other
 * type, the buy button goes to code 15, and the watch, loading and message views are hidden.
 */
package app.dialogs2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.ClickActionHandler;

import com.veltario.idioms.R;

/**
 * type 0 builds the reset-progress confirmation with cancel and reset; any other type builds the
 * second layout with several views hidden.
 */
public final class TypedDialog extends BaseDialog {

    /**
     * Final, and read by both getStyle and populateContent, so the style and the content always
     * follow the same type.
     */
    public final int type;

    public TypedDialog(Context context, float widthShare, int type) {
        super(context, widthShare);
        this.type = type;
    }

    @Override
    public int getStyle() {
        int style;
        switch (this.type) {
            case 0:
                // Type 0 asks for style 5; other types keep the base style.
                style = 5;
                break;
            default:
                style = super.getStyle();
        }

        return style;
    }

    @Override
    public final void populateContent() {
        switch (this.type) {
            case 0:
                this.soundPlayer.playSound(this.soundPlayer.errorSoundId);
                this.setIcon(R.drawable.ic_dialog_error);
                this.setTitle(this.getContext().getString(R.string.settings_reset_progress_title));
                View view = this.getLayoutInflater().inflate(R.layout.dialog_typed, null);
                final TextView msg = view.findViewById(R.id.message_text);
                final ProgressBar progress = view.findViewById(R.id.progress_retry);
                final TextView retryBtn = view.findViewById(R.id.button_alt);
                final TextView cancelView = view.findViewById(R.id.button_cancel);
                // Cancel goes straight to ClickActionHandler code 14, while reset first shows the
                // progress spinner through ProgressClickListener.
                retryBtn.setOnClickListener(new ClickActionHandler(this, 14));
                // The button_cancel view is the one wired to ProgressClickListener, which hides
                // the message and both buttons and shows progress_retry before the delayed task
                // runs.
                cancelView.setOnClickListener(new ProgressClickListener(this, msg, progress, retryBtn, cancelView));
                this.setBody(view);
                break;
            default:
                this.soundPlayer.playDefaultSound();
                this.setIcon(R.drawable.ic_dialog_unlock);
                this.setTitle(this.getContext().getString(R.string.no_connection_title));
                // view is declared in case 0, but a switch body is one scope, so this branch may
                // assign it; wrapping case 0 in braces would need a new declaration here.
                view = this.getLayoutInflater().inflate(R.layout.dialog_video_unlock, null);
                view.findViewById(R.id.video_unlock_feature_buy).setOnClickListener(new ClickActionHandler(this, 15));
                Button watchButton = view.findViewById(R.id.video_unlock_feature_watch);
                // The watch button, second text, loading bar and ad message are removed with GONE,
                // leaving the buy button as the only action wired here.
                watchButton.setVisibility(View.GONE);
                TextView offlineInfo = view.findViewById(R.id.video_unlock_feature_text_2);
                offlineInfo.setVisibility(View.GONE);
                TextView offlineTitle = view.findViewById(R.id.video_unlock_feature_text_1);
                view.findViewById(R.id.videoAdLoadingBar).setVisibility(View.GONE);
                // offlineInfo is reused for the ad message view after the second text has been
                // hidden.
                offlineInfo = view.findViewById(R.id.videoAdMessageTextView);
                offlineInfo.setVisibility(View.GONE);
                this.setBody(view);
        }

    }
}

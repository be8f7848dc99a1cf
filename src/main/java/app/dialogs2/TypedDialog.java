package app.dialogs2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.ClickActionHandler;

/**
 * type 0 builds the reset-progress confirmation with cancel and reset; any other type builds the
 * second layout with several views hidden.
 */
public final class TypedDialog extends BaseDialog {

    public final int type;

    public TypedDialog(Context context, float dimAmount, int type) {
        super(context, dimAmount);
        this.type = type;
    }

    /**
     * Only type 0 overrides the base style, using 5.
     */
    @Override
    public int getStyle() {
        int style;
        switch (this.type) {
            case 0:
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
                // Error sound for type 0; all other types use the default sound.
                this.prefs.playSound(this.prefs.errorSoundId);
                this.setIcon(2131231043);
                this.setTitle(this.getContext().getString(2131886697));
                View view = this.getLayoutInflater().inflate(2131492960, null);
                final TextView msg = view.findViewById(2131296777);
                final ProgressBar progress = view.findViewById(2131296938);
                final TextView retryBtn = view.findViewById(2131296424);
                final TextView cancelView = view.findViewById(2131296453);
                TypedDialog callee = this;
                // Cancel goes straight to ClickActionHandler code 14, while reset first shows the
                // progress spinner through ProgressClickListener.
                retryBtn.setOnClickListener(new ClickActionHandler(callee, 14));
                callee = this;
                cancelView.setOnClickListener(new ProgressClickListener(callee, msg, progress, retryBtn, cancelView));
                this.setBody(view);
                break;
            default:
                this.prefs.playDefaultSound();
                this.setIcon(2131231045);
                this.setTitle(this.getContext().getString(2131886658));
                view = this.getLayoutInflater().inflate(2131492964, null);
                ((Button)view.findViewById(2131296446)).setOnClickListener(new ClickActionHandler(this, 15));
                Button offlineDialog = view.findViewById(2131296460);
                // GONE removes these views from layout, so the remaining content closes up around
                // them.
                offlineDialog.setVisibility(View.GONE);
                TextView offlineInfo = view.findViewById(2131296972);
                offlineInfo.setVisibility(View.GONE);
                TextView offlineTitle = view.findViewById(2131296973);
                ((ProgressBar)view.findViewById(2131296941)).setVisibility(View.GONE);
                offlineInfo = view.findViewById(2131296854);
                offlineInfo.setVisibility(View.GONE);
                this.setBody(view);
        }

    }
}

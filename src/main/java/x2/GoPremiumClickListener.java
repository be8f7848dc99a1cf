/*
 * Forwards a click, with its view, to the activity's onClickGoPremium, and holds no other state.
 */
package x2;

import android.view.View;

import com.veltario.idioms.VocsActivity;

/**
 * The go-premium button of the older vocabulary screen.
 */
public final class GoPremiumClickListener implements View.OnClickListener {
    public final VocsActivity activity;

    public GoPremiumClickListener(VocsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClickGoPremium(view);
    }
}

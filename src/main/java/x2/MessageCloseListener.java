/*
 * Hides the activity's message area with GONE, so the message also gives up its space in the
 * layout.
 */
package x2;

import android.view.View;

import com.veltario.idioms.SettingsActivity;

/**
 * Closes the reminder message shown under the notifications switch of the older settings screen.
 */
public final class MessageCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public MessageCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.messageArea.setVisibility(View.GONE);
    }
}

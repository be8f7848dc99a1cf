/*
 * Reacts to a click on the button that TypedDialog type 0 gives it. It swaps the message and both
 * buttons for a progress spinner, then runs DelayedTask with code 10 on the dialog 200 ms later.
 */
package app.dialogs2;

import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.tasks.DelayedTask;

public final class ProgressClickListener implements View.OnClickListener {

    public final TypedDialog dialog;

    public final TextView messageView;

    public final ProgressBar progressBar;

    public final TextView retryView;

    public final TextView cancelView;

    public ProgressClickListener(TypedDialog dialog, TextView msg, ProgressBar progress, TextView retryBtn, TextView cancelView) {
        this.dialog = dialog;
        this.messageView = msg;
        this.progressBar = progress;
        this.retryView = retryBtn;
        this.cancelView = cancelView;
    }

    @Override
    public final void onClick(View view) {
        // The buttons become INVISIBLE rather than GONE, so they keep their space while the
        // spinner shows; the message is removed entirely.
        this.messageView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.retryView.setVisibility(View.INVISIBLE);
        this.cancelView.setVisibility(View.INVISIBLE);
        TypedDialog dialog = this.dialog;
        // The no-argument Handler posts to the calling thread's looper, here the UI thread
        // handling the click, so the task runs there after the views have changed.
        long delayMillis = 200L;

        (new Handler()).postDelayed(new DelayedTask(dialog, 10), delayMillis);
    }
}

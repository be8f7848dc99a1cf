/*
 * Builds one of three bars inside a container, chosen by mode: 0 for community, 1 for promotion,
 * and anything else for rate. run() inflates the matching layout, adds it and shows the container.
 * A tap on the container then runs an ActionRunnable with the matching mode, which calls the
 * RowConfig's click listener. The three branches differ only in layout and mode.
 */
package app.ads2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.voice.dialog.ActionClickListener;

import com.veltario.idioms.R;

import rows.RowConfig;

import java.util.Objects;

public final class RowInflater implements Runnable {
    public final int mode;
    public final RowConfig holder;
    public final LinearLayout container;
    public final LayoutInflater inflater;

    public RowInflater(RowConfig holder, LinearLayout container, LayoutInflater inflater, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.container = container;
        this.inflater = inflater;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RowConfig holder = this.holder;
                LayoutInflater inflater = this.inflater;
                LinearLayout container = this.container;
                // Inflating with attachToRoot false and then calling addView attaches the bar
                // exactly once, while inflation still uses the container's layout params.
                View view = inflater.inflate(R.layout.view_community_bar, container, false);
                ViewClickListener listener = (ViewClickListener) holder.clickListener;
                // A missing listener throws here, while the bar is being built, instead of on the
                // first click.
                Objects.requireNonNull(listener);
                ActionRunnable action = new ActionRunnable(listener, 0);
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                ActionClickListener clickListener = new ActionClickListener(action, 14);
                // The listener goes on the container rather than on the inflated bar, so a tap
                // anywhere in the container triggers the action.
                container.setOnClickListener(clickListener);
                return;
            }
            case 1: {
                RowConfig holder = this.holder;
                LayoutInflater inflater = this.inflater;
                LinearLayout container = this.container;
                View view = inflater.inflate(R.layout.view_promotion_bar, container, false);
                ViewClickListener listener = (ViewClickListener) holder.clickListener;
                Objects.requireNonNull(listener);
                ActionRunnable action = new ActionRunnable(listener, 1);
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                ActionClickListener clickListener = new ActionClickListener(action, 14);
                container.setOnClickListener(clickListener);
                return;
            }

            // Any mode other than 0 or 1 builds the rate bar with mode 2, which ActionRunnable's
            // default case also routes to the rate callback.
            default: {
                RowConfig holder = this.holder;
                LayoutInflater inflater = this.inflater;
                LinearLayout container = this.container;
                View view = inflater.inflate(R.layout.view_rate_bar, container, false);
                ViewClickListener listener = (ViewClickListener) holder.clickListener;
                Objects.requireNonNull(listener);
                ActionRunnable action = new ActionRunnable(listener, 2);
                container.addView(view);
                container.setVisibility(View.VISIBLE);
                ActionClickListener clickListener = new ActionClickListener(action, 14);
                container.setOnClickListener(clickListener);
                return;
            }
        }
    }
}

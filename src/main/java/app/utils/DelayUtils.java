/*
 * Stateless static helpers. vibrate reads the "vibration" flag from AccountStore's preferences
 * before asking the system vibrator. findChildViewById searches the subtrees of root's children,
 * one child after another.
 */
package app.utils;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.AccountStore;

/**
 * Small view and feedback helpers: a short vibration as touch feedback (honouring the "vibration"
 * setting) and the child-view lookup that the row bindings use.
 */
public final class DelayUtils {

    private DelayUtils() {
    }

    /** Vibrates for the given milliseconds when the "vibration" setting is on (default on). */
    public static void vibrate(Context context, long millis) {
        // A null context gives no vibration instead of a failure.
        if (context == null
                || !AccountStore.getInstance(context).preferences.getBoolean("vibration", true)) {
            return;
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A missing service, or a device without a vibrator, is skipped silently.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }

    /** Finds a view with the given id among the descendants of root (not root itself). */
    public static View findChildViewById(View root, int id) {
        // A plain View has no children to search, so the result is null.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks the child itself and then its descendants. The
            // first child subtree holding the id wins, in child order.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

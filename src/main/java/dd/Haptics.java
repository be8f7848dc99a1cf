/*
 * Passes the context and the duration in milliseconds straight to DelayUtils.vibrate.
 */
package dd;

import android.content.Context;

import app.utils.DelayUtils;

/**
 * Touch feedback of the older screens: the app's short vibration.
 */
public final class Haptics {
    public static void vibrate(Context context, int millis) {
        DelayUtils.vibrate(context, millis);
    }
}

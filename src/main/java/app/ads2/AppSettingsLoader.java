/*
 * Process-wide singleton, built on the application context, that also creates the HintPrefs
 * singleton on first use; its one action builds an explicit intent to the purchase screen by class
 * name.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the purchase screen, and holds what the intro's offer slide checks.
 */
public final class AppSettingsLoader {

    private static AppSettingsLoader instance;

    public final HintPrefs hintPrefs;
    /** Time (epoch ms) from which a launch still counts as the first one for the offer. */
    public long lastFetchTime = 0L;

    private AppSettingsLoader(Context context) {
        this.hintPrefs = HintPrefs.getInstance(context);
    }

    public static synchronized AppSettingsLoader getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettingsLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Starts SubscriptionActivity with the extras of the given intent (may be null), such as
     * "extra_fragment_type" or "returnToLesson".
     */
    public void openPurchaseScreen(Context context, Intent extras) {
        // The copy keeps the given extras while the component is replaced below; null gives an
        // intent with no extras.
        Intent intent = extras != null ? new Intent(extras) : new Intent();
        intent.setClassName(context, "com.veltario.idioms.subscriptions.SubscriptionActivity");
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task, so the flag is
            // added only then.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

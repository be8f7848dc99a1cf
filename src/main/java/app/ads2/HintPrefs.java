/*
 * Process-wide singleton that shares AccountStore's preferences object instead of opening its own,
 * and builds one EventLogger for its lifetime. Hint counts and the hint unlock are read from
 * UnlockPrefs, a separate file, on every call.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.EventLogger;

/**
 * The main preferences seen from the lesson and hint screens (counters such as
 * lesson_done_count, first_launch_timestamp) with the usage-event logger, plus the hint state.
 */
public final class HintPrefs {

    /** HintView offers hints while fewer than this many were used. */
    public static final int MAX_HINTS = 21;

    private static HintPrefs instance;

    public final Context context;
    public final SharedPreferences preferences;
    public final EventLogger logger;

    private HintPrefs(Context context) {
        this.context = context;
        // Taking AccountStore's preferences also creates that singleton if it does not exist yet.
        this.preferences = AccountStore.getInstance(context).preferences;
        this.logger = new EventLogger(context);
    }

    public static synchronized HintPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new HintPrefs(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Hints left: MAX_HINTS less the hints used (unlock_hint_skipped).
     */
    public int getHintCount() {
        // Example: 5 hints used gives 16; 30 used gives 21 - 30 = -9, clamped to 0, so the count
        // is never negative.
        return (int) Math.max(0L, MAX_HINTS - UnlockPrefs.get(context, "unlock_hint_skipped"));
    }

    /**
     * Hints are free while an unlock of "hint" is less than an hour old.
     */
    public boolean isUnlocked() {
        return UnlockPrefs.isRecent(UnlockPrefs.get(context, "unlock_hint"));
    }
}

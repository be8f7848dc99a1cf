/*
 * Static helpers over a preferences file kept apart from the main settings, holding one
 * epoch-millisecond time or count per key.
 */
package app.ads2;

import android.content.Context;

/**
 * Times at which a feature was unlocked by a rewarded ad (and the hint-skip count), one long per
 * key. set() stores under "unlock_" + key and get() takes the full key, so
 * set(ctx, "pronunciation", t) is read back with get(ctx, "unlock_pronunciation").
 */
public final class UnlockPrefs {

    public static final String PREFS_NAME = "unlock_prefs";

    /** An unlock lasts this many minutes. */
    public static final long UNLOCK_MINUTES = 60L;

    private UnlockPrefs() {
    }

    public static void set(Context context, String key, long value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putLong("unlock_" + key, value).apply();
    }

    public static long get(Context context, String fullKey) {
        // A key never set reads 0.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(fullKey, 0L);
    }

    /**
     * True while less than 60 whole minutes have passed since unlockedAt (epoch ms).
     */
    public static boolean isRecent(long unlockedAt) {
        // Whole minutes are truncated: 59 min 59 s ago gives 59, still recent; exactly 60 min
        // gives 60, not recent. An unset key's 0 is decades past, so it is never recent.
        return (System.currentTimeMillis() - unlockedAt) / 60000L < UNLOCK_MINUTES;
    }
}

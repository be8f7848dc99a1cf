/*
 * Eager singleton whose methods each forward one call to the crash reporter's shared instance,
 * keeping no state of their own.
 */
package app.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash-report helper: keys describing the current screen state, counters, events and
 * non-fatal errors, handed to the crash reporter.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void setString(String key, String value) {
        // A null value is stored as an empty string.
        FirebaseCrashlytics.getInstance().setCustomKey(key, value == null ? "" : value);
    }

    /**
     * The value comes before the key here, the reverse of setString.
     */
    public void setInt(int value, String key) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    public void logEvent(String name, String details) {
        // Example: logEvent("test", "done") adds the line "test: done" to the crash log.
        log(name + ": " + details);
    }

    public void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}

/*
 * Holds the analytics instance for a context and builds event parameter bundles; the bundle
 * builders are static and need no instance.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Usage events (lesson_done, practice_done, test_done ...) for the analytics service.
 */
public final class EventLogger {

    public final FirebaseAnalytics firebaseAnalytics;

    public EventLogger(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Parameters of a "done" event: how many times it has happened so far.
     */
    public static Bundle buildCountBundle(int count) {
        Bundle bundle = new Bundle();
        // Example: count 3 gives a bundle with the one int entry count = 3.
        bundle.putInt("count", count);
        return bundle;
    }

    public static Bundle lessonBundle(int count) {
        // Gives the same bundle as buildCountBundle.
        return buildCountBundle(count);
    }
}

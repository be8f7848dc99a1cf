// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Crashlytics internal log entry point; bodies return defaults.)
package analytics;

import logging.LogCore;

public class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    public final LogCore core = new LogCore();

    public static Analytics getInstance() {
        return INSTANCE;
    }
}

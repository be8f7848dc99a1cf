// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook suggested-events history (the app/analytics2 file of that name stays out of the build); bodies return defaults.)
package app.analytics2;

public final class SuggestedEventsHistory {
    public static void record(String key, String pathHash) {
    }
}

// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook suggested-events view tracker; bodies return defaults.)
package suggestions;

public class ViewEventTracker {
    public String screenName;

    public static void processPrediction(String eventId, String text, float[] features) {
    }
}

// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package referrer;

public class Logger {
    public final Warnings warnings = new Warnings();

    public static class Warnings {
        public void log(String message) {
        }

        public void logException(Exception e, String message) {
        }
    }
}

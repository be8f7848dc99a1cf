// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement logger; bodies return defaults.)
package measurement;

public class Logger {
    public final Channel error = new Channel();
    public final Channel warn = new Channel();
    public final Channel verbose = new Channel();

    public static AppIdWrapper wrapAppId(String appId) {
        return new AppIdWrapper();
    }

    public String tag() {
        return "FA";
    }

    public static class Channel {
        public void log(String message) {
        }

        public void logWith(Object value, String message) {
        }

        public void logWithTwo(Object first, String message, Object second) {
        }

        public void logWithThree(String message, Object first, Object second, Object third) {
        }
    }
}

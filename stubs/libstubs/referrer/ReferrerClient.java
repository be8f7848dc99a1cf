// Stand-in name for a library internal that RatePrefs's merged library code references; never called by the app.
package referrer;

public class ReferrerClient {
    public Object context;
    public Logger logger;

    public static void checkReady(Logger logger) {
    }
}

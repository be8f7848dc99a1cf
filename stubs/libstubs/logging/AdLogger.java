// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package logging;

public final class AdLogger {
    public static void log(String message) {}
    public static void logFailure() {}
    public static void logInfo(String message) {}
}

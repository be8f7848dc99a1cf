// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package errors;

public final class DelayUtils {
    public static void throwIfFatal(Throwable error) {}
}

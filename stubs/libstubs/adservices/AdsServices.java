// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package adservices;

public final class AdsServices {
    public static AdsServices instance;
    public ErrorReporter errorReporter;
    public static class ErrorReporter { public void zzw(Throwable error, String where) {} }
}

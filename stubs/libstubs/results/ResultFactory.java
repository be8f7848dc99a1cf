// Stand-in name for a library internal that MultiTaskHandler's merged library code references; never called by the app.
package results;

public final class ResultFactory {
    public static Object createFailure(Throwable error) { return null; }
}

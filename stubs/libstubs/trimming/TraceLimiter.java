// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package trimming;

public class TraceLimiter {
    public TraceLimiter(int depth) {}
    public StackTraceElement[] trim(StackTraceElement[] elements) { return elements; }
}

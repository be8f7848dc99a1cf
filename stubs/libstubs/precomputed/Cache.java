// Stand-in name for a library internal that LegacyHelper's merged library code references; never called by the app.
package precomputed;

public final class Cache {
    public static app.core.LegacyHelper instance;
}

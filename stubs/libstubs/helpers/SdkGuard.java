// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Facebook SDK initialization guard; bodies return defaults.)
package helpers;

public class SdkGuard {
    public static void ensureInitialized() {
    }
}

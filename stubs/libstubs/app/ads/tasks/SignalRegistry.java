// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Google Mobile Ads internal (signal registry); bodies return defaults.)
package app.ads.tasks;

import java.util.HashSet;
import java.util.Set;

public class SignalRegistry {
    public final Object lock = new Object();
    public final Set<String> entries = new HashSet<>();

    public void refresh() {
    }
}

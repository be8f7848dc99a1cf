// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Crashlytics internal log core; bodies return defaults.)
package logging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogCore {
    public final long startTime = System.currentTimeMillis();
    public final Workers workers = new Workers();

    public static class Workers {
        public final ExecutorService queue = Executors.newSingleThreadExecutor();
    }
}

// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC transport shared resource pool; bodies return defaults.)
package transport;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public class ResourcePool {
    public final Set<Resource> active = new HashSet<>();
    public ExecutorService executor;
}

// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC transport call closer; bodies return defaults.)
package transport;

import rpc.CallHeaders;
import rpc.CallStatus;

public interface CallCloser {
    void close(CallStatus status, ProgressKind progress, CallHeaders headers);
}

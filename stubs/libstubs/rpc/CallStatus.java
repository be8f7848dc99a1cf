// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC call status; bodies return defaults.)
package rpc;

public class CallStatus {
}

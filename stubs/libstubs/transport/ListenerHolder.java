// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC transport listener holder; bodies return defaults.)
package transport;

public class ListenerHolder {
    public CloseListener listener;
}

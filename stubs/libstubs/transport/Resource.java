// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC transport shared resource; bodies return defaults.)
package transport;

public interface Resource {
    void release(Object instance);
}

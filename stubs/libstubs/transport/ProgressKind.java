// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: gRPC transport progress kind; bodies return defaults.)
package transport;

public class ProgressKind {
}

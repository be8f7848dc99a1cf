// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement engine holder; bodies return defaults.)
package runner;

public class EngineHolder {
    public Object delegate;
}

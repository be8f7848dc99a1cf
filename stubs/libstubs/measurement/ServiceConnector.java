// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement service connector; bodies return defaults.)
package measurement;

public class ServiceConnector {
    public MeasurementService service;
    public Object client;

    public void markActive() {
    }

    public void checkThread() {
    }

    public void checkReady() {
    }

    public void runOnService(Runnable task) {
    }

    public AppInfo buildAppInfo(boolean flag) {
        return new AppInfo();
    }
}

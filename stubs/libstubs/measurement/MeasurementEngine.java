// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement engine; bodies return defaults.)
package measurement;

import clock.WallClock;

public class MeasurementEngine {
    public MeasurementStore store;
    public ProtoUtils serializer;

    public static void requireInitialized(Object part) {
    }

    public void ensureStarted() {
    }

    public MeasurementEngine scheduler() {
        return this;
    }

    public void verifyThread() {
    }

    public void prepareStore() {
    }

    public boolean canUpload(String appId, String url) {
        return false;
    }

    public Logger logger() {
        return new Logger();
    }

    public Object clock() {
        return new WallClock();
    }

    public MeasurementEngine config() {
        return this;
    }

    public boolean isEnabled(Object appId, Constants flag) {
        return false;
    }

    public MeasurementUtils utils() {
        return new MeasurementUtils();
    }

    public void logEvent(String appId, EventParcel event) {
    }
}

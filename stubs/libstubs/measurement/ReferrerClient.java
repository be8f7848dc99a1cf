// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement client; bodies return defaults.)
package measurement;

import android.content.Context;

public class ReferrerClient {
    public Context context;
    public Logger logger;
    public MeasurementUtils utils;

    public static void requireReady(Object part) {
    }

    public static void requireActive(Object part) {
    }

    public ServiceConnector connector() {
        return new ServiceConnector();
    }
}

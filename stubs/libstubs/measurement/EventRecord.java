// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement event record; bodies return defaults.)
package measurement;

import android.os.Bundle;

public class EventRecord {
    public EventRecord(ReferrerClient client, String origin, String appId, String name, long time, long previous, Bundle params) {
    }
}

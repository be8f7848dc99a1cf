// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement utils; bodies return defaults.)
package measurement;

import android.os.Bundle;

import base.Component;

import com.google.android.gms.internal.measurement.zzcu;

public class MeasurementUtils extends Component {
    public void sendBytes(zzcu receiver, byte[] data) {
    }

    public EventParcel createEvent(String name, Bundle params, String origin, long time, boolean flag) {
        return new EventParcel();
    }
}

// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement proto utils; bodies return defaults.)
package measurement;

import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;

public class ProtoUtils {
    public static Object mergeFrom(Object builder, byte[] data) {
        return new zzhz();
    }

    public String describe(zzib list) {
        return "";
    }

    public zzib toProto(EventRecord record) {
        return new zzib();
    }
}

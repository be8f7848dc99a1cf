// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement queued batch; bodies return defaults.)
package measurement;

import com.google.android.gms.internal.measurement.zzib;

import java.util.HashMap;
import java.util.Map;

public class QueuedBatch {
    public String url;
    public long rowId;
    public int retryCount;
    public long lastUploadMillis;
    public long creationTime;
    public Map headers = new HashMap();
    public zzib payload = new zzib();
    public BatchType type = new BatchType();
}

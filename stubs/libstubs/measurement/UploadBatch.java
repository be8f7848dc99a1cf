// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement upload batch; bodies return defaults.)
package measurement;

import android.os.Bundle;

public class UploadBatch {
    public byte[] data;
    public String debugText;

    public UploadBatch(long rowId, byte[] data, String url, Bundle headers, int type, long time, String text) {
        this.data = data;
    }
}

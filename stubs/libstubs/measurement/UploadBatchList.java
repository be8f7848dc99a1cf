// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement upload batch list; bodies return defaults.)
package measurement;

import java.util.List;

public class UploadBatchList {
    public UploadBatchList(List list) {
    }
}

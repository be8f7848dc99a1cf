// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement batches callback; bodies return defaults.)
package measurement;

import java.util.concurrent.atomic.AtomicReference;

public class UploadBatchesCallback {
    public UploadBatchesCallback(ServiceConnector connector, AtomicReference result) {
    }
}

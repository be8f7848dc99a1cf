// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement batch receiver; bodies return defaults.)
package measurement;

import android.os.RemoteException;

public interface BatchReceiver {
    void onBatches(UploadBatchList batches) throws RemoteException;
}

// Stand-in name for a library internal that BackgroundTask's merged library code references; never called by the app.
// (Not the real library: Firebase Measurement service; bodies return defaults.)
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface MeasurementService {
    void requestTriggerUris(AppInfo info, Bundle params, TriggerUrisCallback callback) throws RemoteException;

    void getUploadBatches(AppInfo info, BatchRequest request, UploadBatchesCallback callback) throws RemoteException;

    byte[] bundleEvent(String appId, EventParcel event) throws RemoteException;
}

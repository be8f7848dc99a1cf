/*
 * On a successful upload, stores the current time in epoch milliseconds as "lastFirestoreWrite" in
 * UserIdData and saves it.
 */
package uploadsuccess;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

import app.stats.UserIdData;

/**
 * Records the time of a finished progress upload, which FirestoreSyncHelper.checkSyncInterval
 * reads before the next one.
 */
public final class UploadSuccessListener implements OnSuccessListener<Void> {
    public final Context context;

    public UploadSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Void result) {
        // UserIdData.instance must already be loaded, or this line throws.
        UserIdData.instance.userData.put("lastFirestoreWrite", Calendar.getInstance().getTimeInMillis());
        UserIdData.saveUserId(context);
    }
}

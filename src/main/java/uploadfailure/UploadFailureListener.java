/*
 * Shows a long toast with the exception's message when an upload task fails, and changes nothing
 * else.
 */
package uploadfailure;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Tells the user that a progress upload failed. The last write time stays as it was, so the next
 * upload is not held back.
 */
public final class UploadFailureListener implements OnFailureListener {
    public final Context context;

    public UploadFailureListener(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(Exception e) {
        // A null message is printed as the text "null" by the string concatenation.
        Toast.makeText(context, "Sync failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}

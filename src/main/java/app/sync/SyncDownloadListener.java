/*
 * Completion handler for a Firestore document read. Each requested section that has a value in the
 * document goes to its own SyncDbTask, with that section's local database file and table. Sections
 * are independent, so a missing one is just skipped. After the loop the read time goes into
 * UserIdData and is saved, whichever sections were found.
 */
package app.sync;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Calendar;
import java.util.Collection;

import app.stats.UserIdData;

/**
 * Receives the user's cloud document and starts one SyncDbTask for each named section found in
 * it, then records the time of this read.
 */
public final class SyncDownloadListener implements OnCompleteListener<DocumentSnapshot> {
    public final Collection<String> sections;
    public final Context context;

    public SyncDownloadListener(Collection<String> sections, Context context) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // A failed read leaves the local data as it is; a user without a cloud document has nothing
        // to take, but the read still counts, so the next sync uploads.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        DocumentSnapshot document = task.getResult();
        // The tasks share one toast, so their messages replace each other instead of stacking.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        for (String section : sections) {
            Object data = document.get(section);
            if (data == null) {
                continue;
            }
            // Section names not listed below fall through the switch and start nothing.
            switch (section) {
                case "LearningProgress":
                    // All three sections open their database at version 1.
                    new SyncDbTask(context, "idioms_words_progress.db", 1, "table_words_progress", data, toast).execute();
                    break;
                case "TestProgress":
                    new SyncDbTask(context, "idioms_tests.db", 1, "tests", data, toast).execute();
                    break;
                case "Settings":
                    // Settings is the one section passed with a null table name.
                    new SyncDbTask(context, "idioms_settings.db", 1, null, data, toast).execute();
                    break;
            }
        }
        // Recorded only after a successful read that returned a snapshot, in milliseconds since
        // the epoch; a failed read returns above and keeps the old time.
        UserIdData.instance.userData.put("lastFirestoreRead", Calendar.getInstance().getTimeInMillis());
        // Persisted right away, so the recorded time survives a restart.
        UserIdData.saveUserId(context);
    }
}

/*
 * Builds and posts one notification per broadcast, leaving the texts to subclasses. onReceive
 * stores the context and counts the started idioms through learnedIds. It passes that count to the
 * abstract text getters and posts under getRequestCode, on a channel whose id and name are both
 * getTitle. learnedIds and pickEntry read the context field, so they work only after onReceive has
 * set it. pickEntry opens both databases and fills an Entry from one random started idiom.
 */
package h3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.veltario.idioms.MainActivity;
import com.veltario.idioms.R;

import java.util.ArrayList;
import java.util.List;

import app.hints.IdiomsDatabaseHelper;
import app.model.Idiom;

/**
 * A reminder notification of the older version. The estimate is the number of idioms the user has
 * started learning (repeat_calc above 0); the subclasses choose the texts from it, and with a
 * non-zero estimate may feature one of those idioms (pickEntry). getTitle names the channel.
 */
public abstract class NotificationReceiverBase extends BroadcastReceiver {

    /** One idiom with its meanings and, per meaning, its examples. */
    public static final class Entry {
        public String idiom;
        public List<String> meanings = new ArrayList<>();
        public List<List<String>> examples = new ArrayList<>();

        public List<String> getMeanings() {
            return meanings;
        }
    }

    public Context context;
    public Entry entry;

    public abstract int getRequestCode();

    public abstract String getTitle();

    public abstract String getPushText(int estimate);

    public abstract String getMessage(int estimate);

    public abstract String getNotificationText(int estimate);

    public boolean isRecentlyStudied() {
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Subclasses can return true to skip the notification; nothing is then built or posted.
        if (isRecentlyStudied()) {
            return;
        }
        // Opens the progress database on every broadcast; for example, 12 rows with repeat_calc
        // above 0 give an estimate of 12, which is passed to all three text methods.
        int estimate = learnedIds().size();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getTitle());
        builder.setSmallIcon(R.drawable.ic_firework);
        builder.setContentTitle(getPushText(estimate));
        builder.setContentText(getNotificationText(estimate));
        String message = getMessage(estimate);
        // A null message leaves the notification with only its title and short text.
        if (message != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        builder.setAutoCancel(true);
        // Tapping opens MainActivity. The request code keeps each subclass's intent apart, and
        // FLAG_UPDATE_CURRENT updates an earlier pending intent with the same code instead of
        // adding another.
        builder.setContentIntent(PendingIntent.getActivity(context, getRequestCode(),
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the channel is created before every notify, with
        // default importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(getTitle(), getTitle(), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The notification id is the request code, so a new notification from the same subclass
        // replaces the previous one instead of stacking.
        manager.notify(getRequestCode(), builder.build());
    }

    /** Ids (= row positions) of the idioms the user has started learning. */
    public ArrayList<Integer> learnedIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        IdiomsDatabaseHelper helper = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query("table_words_progress", null, "repeat_calc > ?", new String[]{"0"}, null, null, null);
        while (cursor.moveToNext()) {
            // The null projection selects all columns, so getColumnIndex finds _id among them.
            ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        helper.close();
        return ids;
    }

    /** A random idiom among those the user has started learning, or null if there is none. */
    public Entry pickEntry() {
        ArrayList<Integer> ids = learnedIds();
        if (ids.isEmpty()) {
            return null;
        }
        // Math.random() is below 1, so the index lies in 0 to size-1; for example, 4 ids and 0.8
        // give index 3.
        int id = ids.get((int) (Math.random() * ids.size()));
        IdiomsDatabaseHelper words = new IdiomsDatabaseHelper(context, "idioms_words.db", 1);
        IdiomsDatabaseHelper progress = new IdiomsDatabaseHelper(context, "idioms_words_progress.db", 1);
        Cursor wordCursor = words.getReadableDatabase().query("table_words", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        Cursor progressCursor = progress.getReadableDatabase().query("table_words_progress", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        Entry picked = null;
        // The idiom needs a row in both databases. If either row is missing, or Idiom.read returns
        // null, the result is null even though ids was not empty.
        if (wordCursor.moveToFirst() && progressCursor.moveToFirst()) {
            Idiom idiom = Idiom.read(wordCursor, progressCursor, null, null);
            if (idiom != null) {
                picked = new Entry();
                picked.idiom = idiom.idiom;
                picked.meanings.addAll(idiom.getMeaningTexts());
                // addAll copies the list references, so each inner example list is shared with the
                // Idiom rather than duplicated.
                picked.examples.addAll(idiom.examples);
            }
        }
        wordCursor.close();
        progressCursor.close();
        words.close();
        progress.close();
        return picked;
    }
}

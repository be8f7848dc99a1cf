/*
 * Keeps one shared map of user fields (id, name, photo URL and the last Firestore read and write
 * times), starting with empty strings and zero timestamps until loadUserId replaces the instance
 * from "userIdData.ser". saveUserId serializes the current instance back to that file, and both
 * methods are synchronized on the class. Failures print a stack trace and leave the in-memory
 * instance as it was; a ConcurrentModificationException while saving is also sent to Analytics.
 */
package app.stats;

import android.content.Context;

import app.analytics.Analytics;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ConcurrentModificationException;

public final class UserIdData implements Serializable {

    public ProgressMap userData;

    public static UserIdData instance;

    static {
        ProgressMap userData = new ProgressMap();
        userData.put("id", "");
        userData.put("name", "");
        userData.put("photoURL", "");
        // Stored as Long values because getLastFirestoreWrite casts to Long; an Integer placed
        // here would make that cast throw ClassCastException.
        userData.put("lastFirestoreRead", 0L);
        userData.put("lastFirestoreWrite", 0L);

        UserIdData data = new UserIdData();
        data.userData = userData;
        UserIdData.instance = data;
    }

    public static String getUserId() {
        // toString turns any stored value into text; if the "id" key were removed, get would
        // return null and this call would throw NullPointerException.
        return UserIdData.instance.userData.get("id").toString();
    }

    public static long getLastFirestoreWrite() {
        return (Long) UserIdData.instance.userData.get("lastFirestoreWrite");
    }

    public static synchronized void loadUserId(Context context) {
        try {
            FileInputStream fis;
            fis = context.openFileInput("userIdData.ser");
            try (fis) {
                ObjectInputStream in = new ObjectInputStream(fis);

                UserIdData.instance = (UserIdData) in.readObject();
                in.close();
                fis.close();
            }
        } catch (IOException i) {
            i.printStackTrace();
        } catch (ClassNotFoundException c) {
            c.printStackTrace();
        }
    }

    public static synchronized void saveUserId(Context context) {
        try {

            FileOutputStream fos;
            fos = context.openFileOutput("userIdData.ser", Context.MODE_PRIVATE);
            try (fos) {
                final ObjectOutputStream out = new ObjectOutputStream(fos);
                out.writeObject(UserIdData.instance);
                out.close();
                fos.close();
            }
        } catch (IOException i) {
            i.printStackTrace();
        } catch (ConcurrentModificationException e) {
            // Thrown when the map is changed while writeObject walks it, so the save is abandoned
            // and the error is reported.
            Analytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}

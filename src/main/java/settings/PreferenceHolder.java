/*
 * Lazily creates one SecurePreferences for the whole process.
 */
package settings;

import android.content.Context;

import secure.SecurePreferences;

/**
 * Holds the one SecurePreferences store of the app.
 */
public final class PreferenceHolder {
    private static PreferenceHolder instance;

    public final SecurePreferences preferences;

    private PreferenceHolder(Context context) {
        this.preferences = new SecurePreferences(context);
    }

    /**
     * synchronized, so two threads cannot create two holders. Only the application context is
     * kept, so no activity is held for the life of the process.
     */
    public static synchronized PreferenceHolder getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHolder(context.getApplicationContext());
        }
        return instance;
    }
}

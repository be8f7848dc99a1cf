/*
 * Wraps a private SharedPreferences file named "secure_prefs" and reads strings from it. The given
 * default is returned when a key is absent.
 */
package secure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private key store (the cloud voice api_key), kept apart from the settings file.
 */
public final class SecurePreferences {
    public final SharedPreferences store;

    public SecurePreferences(Context context) {
        this.store = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }
}

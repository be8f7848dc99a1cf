// Stand-in name for a library internal that RemoteConfigProvider's merged library code references; never called by the app.
package modelstore;

import android.content.SharedPreferences;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelStore {
    public static ConcurrentHashMap entries = new ConcurrentHashMap();
    public static SharedPreferences preferences;
}

/*
 * Mirrors a map of keys to path hashes into a private SharedPreferences file as one JSON string.
 * The first recordEvent call requires the SDK to be initialized, opens the file and merges the
 * stored entries into the map. Each call then adds or replaces one entry and writes the whole map
 * back.
 */
package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import sdkutil.GoogleApiHelper;
import sdkutil.SdkValidation;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stores the suggested events history in shared preferences.
 */
public abstract class SuggestedEventsHistory {
  public static final HashMap<String, String> history = new HashMap<>();
  public static SharedPreferences prefs;
  public static final AtomicBoolean loaded = new AtomicBoolean(false);

  public static void recordEvent(String key, String pathHash) {
    if (!loaded.get() && !loaded.get()) {
      SdkValidation.requireInitialized();
      prefs =
          FacebookSdk.applicationContext
              .getSharedPreferences(
                  "com.facebook.internal.SUGGESTED_EVENTS_HISTORY", Context.MODE_PRIVATE);
      String suggestedEventsHistory = prefs.getString("SUGGESTED_EVENTS_HISTORY", "");
      history.putAll(GoogleApiHelper.jsonToMap(suggestedEventsHistory));
      // Set after the merge so later calls reuse prefs and skip the reload.
      loaded.set(true);
    }
    history.put(key, pathHash);
    String info = GoogleApiHelper.mapToJson(history);
    // apply() queues the write without blocking the caller.
    prefs.edit().putString("SUGGESTED_EVENTS_HISTORY", info).apply();
  }
}

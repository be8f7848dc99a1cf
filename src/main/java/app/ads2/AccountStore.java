/*
 * Wraps one SharedPreferences file as a process-wide singleton, and HintPrefs reuses the same
 * preferences object, so both see the same keys. Writes go through apply(), which updates memory
 * at once and saves to disk in the background. Derived answers are computed on each call from
 * stored keys: the four translation modes from the stored language code, the reminder grid from a
 * JSON string, and the account from the signed-in user.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;

import app.languages.Language;

import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's main settings, kept in one preferences file. Callers read the plain keys
 * (night_mode, intro_shown, sound_effects, vibration, send_notification, show_guide,
 * selected_voice, learning_speed, lesson_frequency ...) straight from preferences, and the rest
 * through the methods here.
 */
public final class AccountStore {

    public static final String PREFS_NAME = "idioms_settings";

    /**
     * Created lazily under the class lock in getInstance; later calls return it whatever context
     * they pass.
     */
    private static AccountStore instance;

    public final SharedPreferences preferences;

    private AccountStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton never holds on to an Activity.
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // ----- translation language -----

    /**
     * The chosen translation language, or null when translations are off.
     */
    public Language getLanguage() {
        // Stored as the language's code by setLanguage; a missing key means off.
        String code = preferences.getString("language", null);
        if (code == null) {
            return null;
        }
        for (Language language : Language.values()) {
            if (language.code.equals(code)) {
                return language;
            }
        }
        // A stored code that matches no Language value reads as off, the same as no code.
        return null;
    }

    public void setLanguage(Language language) {
        if (language == null) {
            // Removing the key, rather than storing some code, is what getLanguage reads as off.
            preferences.edit().remove("language").apply();
        } else {
            preferences.edit().putString("language", language.code).apply();
        }
    }

    /**
     * Display, translation, hint and test modes are 1 (show the translation) while a
     * translation language is chosen, else 0.
     */
    public int getTranslationMode() {
        // Example: with any language set all four mode getters return 1; after setLanguage(null)
        // they all return 0.
        return getLanguage() != null ? 1 : 0;
    }

    public int getDisplayMode() {
        return getTranslationMode();
    }

    public int getHintMode() {
        return getTranslationMode();
    }

    public int getTestMode() {
        return getTranslationMode();
    }

    // ----- voice -----

    public String getSelectedVoice() {
        return preferences.getString("selected_voice", "en-US-Standard_C");
    }

    // ----- guide -----

    public boolean shouldShowGuide() {
        return preferences.getBoolean("show_guide", true);
    }

    // ----- learning speed: words per lesson (learning_speed) and lessons per day (lesson_frequency) -----

    public int learningSpeed() {
        return preferences.getInt("learning_speed", 5);
    }

    public int lessonsFrequency() {
        return preferences.getInt("lesson_frequency", 3);
    }

    // ----- levels -----

    /**
     * A level's switch on the LEARN tab; the key is the level name. Only "basic" starts on.
     */
    public boolean isLevelEnabled(String level) {
        // The default depends on the name: unset "basic" reads true, unset "intermediate" or
        // "advanced" reads false; a stored value wins either way.
        return preferences.getBoolean(level, "basic".equals(level));
    }

    // ----- reminders -----

    public void setSendNotification(boolean enabled) {
        preferences.edit().putBoolean("send_notification", enabled).apply();
    }

    public void setSendNotifications(Boolean enabled) {
        // A null Boolean is stored as false.
        setSendNotification(Boolean.TRUE.equals(enabled));
    }

    /**
     * Reminder hours: 7 lists (Sunday first) of 24 Booleans, one per hour. All off by default.
     */
    public ArrayList<ArrayList> getSchedule() {
        ArrayList<ArrayList> days = new ArrayList<>();
        JSONArray stored = null;
        try {
            // An unparsable stored string leaves stored null, which turns every hour off.
            stored = new JSONArray(preferences.getString("schedule", "[]"));
        } catch (JSONException ignored) {
        }
        for (int day = 0; day < 7; day++) {
            // optJSONArray and optBoolean give null or false for missing or mistyped entries, so
            // the result is always 7 by 24 whatever was stored. Example: stored [[false,true]]
            // gives hour 1 of day 0 on and the other 167 hours off; entries past day 6 or hour 23
            // are ignored.
            JSONArray storedDay = stored == null ? null : stored.optJSONArray(day);
            ArrayList<Boolean> hours = new ArrayList<>();
            for (int hour = 0; hour < 24; hour++) {
                hours.add(storedDay != null && storedDay.optBoolean(hour, false));
            }
            days.add(hours);
        }
        return days;
    }

    public void setSchedule(ArrayList<ArrayList> schedule) {
        JSONArray days = new JSONArray();
        for (ArrayList day : schedule) {
            // A null day is stored as an empty array, which getSchedule reads back as 24 off
            // hours; schedule itself must not be null.
            days.put(day == null ? new JSONArray() : new JSONArray(day));
        }
        preferences.edit().putString("schedule", days.toString()).apply();
    }

    // ----- lessons and account -----

    public boolean isFirstRun() {
        return preferences.getBoolean("first_run", true);
    }

    public int getInitialCount() {
        return preferences.getInt("initial_count", 0);
    }

    /**
     * True while a user is signed in.
     */
    public boolean hasAccount() {
        return getProfile() != null;
    }

    /**
     * The signed-in user, or null.
     */
    public Object getProfile() {
        return FirebaseAuth.getInstance().getCurrentUser();
    }
}

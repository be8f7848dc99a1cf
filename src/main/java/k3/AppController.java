/*
 * Adapts the older screens' settings calls to the current stores. load must run before instance is
 * used, because it builds instance from AccountStore's selected voice and language. save writes
 * instance back: the voice directly under "selected_voice" and the language through setLanguage.
 * The flag getters read AccountStore.preferences and default to true. The premium and ad-free
 * checks defer to HintSettings.
 */
package k3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import app.ads2.AccountStore;
import app.ads2.HintSettings;
import app.languages.Language;

/**
 * The settings of the older screens. They live in the app's settings (AccountStore) under the
 * older keys, what the user owns comes from HintSettings, and load/save move the chosen voice and
 * translation language between AccountStore and instance.
 */
public final class AppController {
    /**
     * Null until load runs, and save reads its fields, so load must come first.
     */
    public static AppController instance;

    public String voiceName;
    public Language language;
    /** When the user last studied; the current lessons don't record it, so it stays null. */
    public Calendar lastStudyTime;

    public static void load(Context context) {
        AccountStore store = AccountStore.getInstance(context);
        AppController controller = new AppController();
        controller.voiceName = store.getSelectedVoice();
        controller.language = store.getLanguage();
        // Published only after both fields are filled.
        instance = controller;
    }

    public static void save(Context context) {
        AccountStore store = AccountStore.getInstance(context);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        store.preferences.edit().putString("selected_voice", instance.voiceName).apply();
        store.setLanguage(instance.language);
    }

    private static SharedPreferences prefs(Context context) {
        return AccountStore.getInstance(context).preferences;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** A stored flag as 1 or 0 (0 when nothing is stored). */
    public static long getLong(Context context, String key) {
        // getAll lets a value stored as a boolean or as a number be read without a
        // ClassCastException. For example, true gives 1, a stored Long 5 gives 5, and a string or
        // a missing key gives 0.
        Object value = prefs(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return value instanceof Number ? ((Number) value).longValue() : 0;
    }

    /**
     * A missing setting counts as true, so auto sound, sound effects and notifications start out
     * on.
     */
    public static boolean isAutoSound(Context context) {
        return prefs(context).getBoolean("isAutoSound", true);
    }

    public static boolean isSoundEffects(Context context) {
        return prefs(context).getBoolean("isSoundEffects", true);
    }

    public static boolean isSendNotifications(Context context) {
        return prefs(context).getBoolean("isSendNotifications", true);
    }

    /** Stored under the level's name, the key AccountStore.isLevelEnabled reads. */
    public static void setLevelEnabled(Context context, String level, boolean enabled) {
        putBoolean(context, level, enabled);
    }

    public static boolean isPremium(Context context) {
        return HintSettings.getInstance(context).isPremium();
    }

    /**
     * Same result as isPremium under a second name.
     */
    public static boolean isPremiumUser(Context context) {
        return isPremium(context);
    }

    public static boolean isAdFree(Context context) {
        // Depends only on the "no_ads" item being unlocked, not on premium.
        return HintSettings.getInstance(context).isUnlocked("no_ads");
    }

    /**
     * Same result as isAdFree under a second name.
     */
    public static boolean hasAdFree(Context context) {
        return isAdFree(context);
    }
}

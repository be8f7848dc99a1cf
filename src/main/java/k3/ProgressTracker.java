/*
 * Exposes the guide-step shown flags to older code as a map of mutable Items, keyed by capitalised
 * step names. load reads the GuideDataManager states into items, callers change Item.enabled, and
 * save copies the flags back and persists them. save uses the manager that load created, so load
 * must run first.
 */
package k3;

import android.content.Context;

import com.veltario.idioms.guide.GuideDataManager;
import com.veltario.idioms.guide.GuideStep;

import java.util.HashMap;
import java.util.Locale;

/**
 * The guide steps under their older names ("Learn_fragment_goal" is GuideStep.LEARN_FRAGMENT_GOAL);
 * an item is enabled once its step has been shown. GuideDataManager keeps the flags.
 */
public final class ProgressTracker {
    public static final class Item {
        public boolean enabled;
    }

    public static HashMap<String, Item> items = new HashMap<>();
    private static GuideDataManager manager;

    public static void load(Context context) {
        manager = new GuideDataManager(context);
        manager.initStates();
        items = new HashMap<>();
        for (GuideStep step : manager.guideStates.keySet()) {
            Item item = new Item();
            item.enabled = manager.guideStates.get(step).shown;
            items.put(oldName(step), item);
        }
    }

    public static void save(Context context) {
        for (GuideStep step : manager.guideStates.keySet()) {
            manager.guideStates.get(step).shown = items.get(oldName(step)).enabled;
        }
        manager.saveStates();
    }

    private static String oldName(GuideStep step) {
        String name = step.name().toLowerCase(Locale.ENGLISH);
        // The English locale keeps the lower-casing independent of the device language.
        // LEARN_FRAGMENT_GOAL becomes "learn_fragment_goal", then only the first letter is raised.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}

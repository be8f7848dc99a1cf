/*
 * Loads suggested-event settings and switches the layout watcher on or off. loadEventConfig fills
 * two static name sets from the settings JSON, stops if both are empty, loads feature rules from
 * the SUGGEST_EVENT model's rule file, then calls updateSuggestion for the tracked current
 * activity. updateSuggestion attaches GlobalLayoutWatcher only when both initialized flags are
 * true and a set has names; otherwise it detaches. Both methods swallow exceptions, so bad JSON
 * can leave the sets partly filled with nothing thrown.
 */
package app.analytics2;

import android.app.Activity;

import com.facebook.FacebookSdk;

import appsettings.AppSettings;
import appsettings.AppSettingsManager;
import features.FeatureRules;
import lifecycle.ActivityTracker;
import models.ModelHandler;
import models.ModelRegistry;
import sdkutil.SdkValidation;

import java.io.File;
import java.lang.ref.Reference;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SuggestedEventsManager {

  public static final AtomicBoolean initialized = new AtomicBoolean(false);
  /**
   * Only added to, so a second load merges names into the first and duplicates collapse.
   */
  public static final HashSet<String> productionEvents = new HashSet<>();
  public static final HashSet<String> predictionEvents = new HashSet<>();

  public static void loadEventConfig() {
    try {
      SdkValidation.requireInitialized();
      String appID = FacebookSdk.applicationId;
      AppSettings appSettings = AppSettingsManager.querySettings(appID, false);
      // Missing settings end the load quietly with both sets untouched.
      if (appSettings == null) return;
      String dialogConfigString = appSettings.suggestedEventsConfig;
      if (dialogConfigString != null) {
        JSONObject dialogConfigs = new JSONObject(dialogConfigString);
        if (dialogConfigs.has("production_events")) {
          JSONArray maps = dialogConfigs.getJSONArray("production_events");
          for (int i = 0; i < maps.length(); i++) {
            productionEvents.add(maps.getString(i));
          }
        }
        if (dialogConfigs.has("eligible_for_prediction_events")) {
          JSONArray events = dialogConfigs.getJSONArray("eligible_for_prediction_events");
          for (int i = 0; i < events.length(); i++) {
            predictionEvents.add(events.getString(i));
          }
        }
        // nothing to track without configured events
        if (productionEvents.isEmpty() && predictionEvents.isEmpty()) {
          return;
        }

        Activity currentActivity = null;
          ModelHandler rulesAdapter = ModelRegistry.handlers.containsKey("SUGGEST_EVENT")
              ? (ModelHandler) ModelRegistry.handlers.get("SUGGEST_EVENT")
              : null;

          File predictionRulesFile = rulesAdapter == null ? null : rulesAdapter.ruleFile;
          // With no SUGGEST_EVENT handler or no rule file, the method returns before loading rules
          // or touching any activity.
          if (predictionRulesFile == null) return;
          FeatureRules.load(predictionRulesFile);
        Reference currentActivityWR = ActivityTracker.currentActivity;
        // The tracked reference may be null or cleared; either way no update runs.
        if (currentActivityWR != null) currentActivity = (Activity) currentActivityWR.get();
          if (currentActivity != null) updateSuggestion(currentActivity);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Attaches or detaches the layout watcher for the given activity, depending on the loaded
   * configuration.
   */
  public static void updateSuggestion(Activity activity) {
    try {
      // Example: production_events ["a"], no prediction events and both flags true gives attach;
      // any false flag gives detach.
      if (initialized.get() == false
          || FeatureRules.initialized == false
          || (productionEvents.isEmpty() && predictionEvents.isEmpty())) {
        // Detaching an activity that was never attached returns early, since it has no map entry.
        GlobalLayoutWatcher.detach(activity);
      } else {
        GlobalLayoutWatcher.attach(activity);
      }
    } catch (Exception ignored) {
    }
  }
}

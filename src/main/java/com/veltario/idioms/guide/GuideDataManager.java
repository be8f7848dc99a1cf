package com.veltario.idioms.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veltario.idioms.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import showcase.GuideView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Persists every step's shown flag as one JSON string under "guideData" in the private
 * "GuideDataPrefs" file.
 */
public final class GuideDataManager {

    public final SharedPreferences prefs;
    public final Gson gson;
    // Keeps running sequences referenced until they finish
    public final ArrayList<TooltipSequence> activeSequences = new ArrayList<>();

    // Internal state map
    public final HashMap<GuideStep, GuideStatus> guideStates;

    public GuideDataManager(@NonNull Context context) {
        this.prefs = context.getSharedPreferences("GuideDataPrefs",
                Context.MODE_PRIVATE);
        this.gson = new Gson();

        // Load states from memory
        String json = prefs.getString("guideData", null);

        // When nothing is stored the map starts empty and stays empty until initStates fills it.
        if (json != null) {
            // Define the type for GSON deserialization
            Type type = new TypeToken<HashMap<GuideStep, GuideStatus>>() {
            }.getType();
            this.guideStates = gson.fromJson(json, type);
        } else {
            // Initialize empty map if no data found
            this.guideStates = new HashMap<>();
        }
    }


    /**
     * Builds a tooltip for a step that has not been seen yet.
     * Closing the tooltip marks the step as seen.
     *
     * @param context The context (Activity or Fragment)
     * @param target  The view to anchor the tooltip to
     * @param step    The specific GuideStep enum
     * @param tintColor The tooltip tint; 0 looks up the top background tint
     * @return the tooltip, or null if it should not be shown
     */
    public final GuideView createGuide(
            @Nullable final Context context,
            @Nullable View target,
            @NonNull final GuideStep step,
            int tintColor
    ) {
        // Safety checks: Context null or View invisible/gone
        if (context == null || target == null || !target.isShown()) {
            return null;
        }

        // Check if already shown (returns null if seen)
        boolean isShown =
                guideStates.containsKey(step) &&
                        guideStates.get(step).shown;
        if (isShown) {
            return null;
        }

        // The looked-up tint is not applied to the tooltip
        if (tintColor == 0) {
            context.getResources()
                .getColor(R.color.guideTopBkgdTint);
        }

        String title = context.getString(step.titleRes);
        String message = context.getString(step.messageRes);
        Typeface typeface = Typeface.DEFAULT_BOLD;

        // Create the tooltip; the caller shows it
        GuideView tooltip = new GuideView(context, target);
        tooltip.gravity = 2;
        tooltip.dismissType = GuideView.DISMISS_ANYWHERE;
        tooltip.pointerType = GuideView.POINTER_CIRCLE;
        float density = context.getResources().getDisplayMetrics().density;
        tooltip.setTitle(title);
        if (message != null) {
            tooltip.setContentText(message);
        }
        tooltip.setTitleTextSize(16);
        tooltip.setContentTextSize(14);
        if (typeface != null) {
            tooltip.setTitleTypeFace(typeface);
        }
        // Remember the step as seen once the tooltip closes
        tooltip.dismissListener = closedView -> {
            if (!guideStates.containsKey(step)) {
                guideStates.put(step, new GuideStatus());
            }
            guideStates.get(step).shown = true;
            saveStates();
        };
        return tooltip;
    }

    /**
     * Resets specific steps to allow them to show again
     */
    public final void resetGuides(GuideStep... steps) {
        for (GuideStep step : steps) {
            if (guideStates.containsKey(step)) {
                guideStates.get(step).shown = false;
            }
        }
        saveStates();
    }

    // --- Internal Persistence ---

    public final void saveStates() {
        String json = gson.toJson(guideStates);
        prefs.edit().putString("guideData", json).apply();
    }

    /**
     * Fills only an empty map, so steps added after the first save get no entry. Call this before
     * createGuide, or every step counts as unseen.
     */
    public final void initStates() {
        if (!guideStates.isEmpty()) {
            return;
        }
        for (GuideStep step: GuideStep.values()) {
            GuideStatus guideStatus = new GuideStatus();
            guideStatus.shown = false;
            guideStates.put(step, guideStatus);
        }
        saveStates();
    }

}

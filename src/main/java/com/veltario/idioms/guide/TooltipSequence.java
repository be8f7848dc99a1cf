package com.veltario.idioms.guide;

import android.app.Activity;
import android.content.Context;

import showcase.GuideView;

/**
 * Helper class to show tooltips of a sequence.
 */
public final class TooltipSequence {

    /**
     * Null slots are allowed and skipped by showNext.
     */
    public final GuideView[] views;
    public final GuideDataManager manager;
    /**
     * Within this class index moves only past null slots, so showNext acts on views[index] again
     * unless the caller increments index first.
     */
    public int index = 0;

    public TooltipSequence(GuideView[] views, GuideDataManager manager) {
        // An empty array leaves the sequence unregistered with no manager, so start does nothing.
        if (views.length == 0) {
            this.views = new GuideView[0]; // Защита от пустого массива
            this.manager = null;
            return;
        }
        this.views = views;
        this.manager = manager;

        // Closing a tooltip shows the next one.
        for (GuideView view : this.views) {
            if (view != null) {
                GuideView.DismissListener previousListener = view.dismissListener;
                view.dismissListener = closedView -> {
                    if (previousListener != null) previousListener.onDismiss(closedView);
                    index++;
                    showNext();
                };
            }
        }

        // Keep the sequence referenced by the manager while it runs
        if (this.manager != null) {
            this.manager.activeSequences.add(this);
        }
    }

    /**
     * Start the sequence from the first valid tooltip.
     */
    public final void start() {
        if (views == null || views.length == 0) return;
        showNext();
    }

    /**
     * Shows the current tooltip of the chain.
     */
    public final void showNext() {
        // 1. Skip empty slots
        while (index < views.length && views[index] == null) {
            index++;
        }

        // 2. If reached the end, cleanup and exit
        if (index >= views.length) {
            if (manager != null) {
                manager.activeSequences.remove(this);
            }
            return;
        }

        // 3. Show the next tooltip
        GuideView currentTipView = views[index];

        // Context safety checks
        Context context = currentTipView.getContext();
        if (context instanceof android.app.Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed Activity cannot host the tooltip, so the sequence is
            // dropped without calling it.
            if (activity.isFinishing() || activity.isDestroyed()) {
                if (manager != null) {
                    manager.activeSequences.remove(this);
                }
                return;
            }
        }

        // On failure index is left unchanged, and the sequence is only unregistered.
        try {
            currentTipView.show();
        } catch (Exception e) {
            // Drop the sequence if the tooltip could not be shown
            if (manager != null) {
                manager.activeSequences.remove(this);
            }
        }

    }
}

/*
 * Attached to an Animation, it makes the view INVISIBLE when the animation finishes and does
 * nothing at start or repeat.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a view once its animation ends (kind 1: the answers that fall away when a test question
 * runs out of time keep their space, so they become INVISIBLE).
 */
public final class AnimationHideListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    /**
     * The listener keeps a strong reference to the view until it is released.
     */
    public AnimationHideListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

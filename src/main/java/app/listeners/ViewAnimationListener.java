/*
 * Sets the animated view's final visibility, chosen by the kind given at construction, when its
 * animation ends.
 */
package app.listeners;

import android.view.View;
import android.view.animation.Animation;

/**
 * Sets a view's visibility when its animation ends: kinds 0 and 1 (a faded-out answer option) hide
 * it, keeping its place in the layout; kind 2 (a view sliding in) leaves it shown.
 */
public final class ViewAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public ViewAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only kind 2 ends VISIBLE; every other value, not just 0 and 1, ends INVISIBLE and keeps
        // the view's space, so kind 3 would also hide it.
        view.setVisibility(kind == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

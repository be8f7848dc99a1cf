/*
 * Attached to the slide-out animation of the overlay panel, it removes the whole overlay from its
 * parent when the slide ends and does nothing at start or repeat.
 */
package app.listeners;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.veltario.idioms.tests.TestActivity;

/**
 * Ends the "next round" path of the test-result overlay: once the overlay's panel has slid away,
 * the overlay is removed from its parent (as the overlay's other button does before the result
 * dialog).
 */
public final class TestSlideAnimationListener implements Animation.AnimationListener {
    public final TestActivity activity;
    public final RelativeLayout parent;
    public final RelativeLayout overlay;

    public TestSlideAnimationListener(TestActivity activity, RelativeLayout parent, RelativeLayout overlay) {
        this.activity = activity;
        this.parent = parent;
        this.overlay = overlay;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removing the overlay at the end rather than the start keeps the panel visible for the
        // whole slide.
        parent.removeView(overlay);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Waits for an image's animation to finish, then clears that animation from the ImageView and
 * schedules a DelayedTask, built with this listener and 7, to run three seconds later.
 */
package app.hints;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.tasks.DelayedTask;

public final class ImageFadeListener implements Animation.AnimationListener {
    public final HintView parent;

    public final ImageView imageView;

    public ImageFadeListener(HintView target, ImageView imageView) {
        this.parent = target;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
        // The no-argument Handler binds to the Looper of the thread running onAnimationEnd, so the
        // task runs on that same thread after 3000 ms.
        new Handler().postDelayed(new DelayedTask(this, 7), 3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

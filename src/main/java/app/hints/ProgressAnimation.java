/*
 * Animation that moves a ProgressBar along as it plays. On each frame the primary progress goes
 * linearly from fromProgress to toProgress, and the secondary progress goes from fromProgress down
 * to 0, both scaled by the interpolated time. A null bar leaves every frame without effect.
 */
package app.hints;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {

    public final ProgressBar progressBar;

    public ProgressAnimation(ProgressBar progressBar, int fromProgress, int toProgress) {
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    public final int fromProgress;

    public final int toProgress;

    @Override
    public final void applyTransformation(float interpolatedTime, final Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        int from = this.fromProgress;
        // Example: from 20 to 80 at interpolatedTime 0.5 gives 20 + 60 × 0.5 = 50; the int cast
        // below drops any fraction.
        final float progress = from + ((this.toProgress - from) * interpolatedTime);
        final ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress((int) progress);

            // With from 20 at time 0.5 this is 20 - 10 = 10, and it reaches 0 when the animation
            // ends.
            float secondaryProgress = this.fromProgress + ((0 - from) * interpolatedTime);
            progressBar.setSecondaryProgress((int) secondaryProgress);

        }

        if (progressBar != null) {
            progressBar.setProgress((int) progress);
        }
    }
}

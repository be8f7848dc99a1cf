package app.hints;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {

    public final ProgressBar progressBar;

    /**
     * The progress bar may be null, in which case the animation changes nothing.
     */
    public ProgressAnimation(ProgressBar progressBar, int fromProgress, int toProgress) {
        this.progressBar = progressBar;
        this.fromProgress = fromProgress;
        this.toProgress = toProgress;
    }

    public final int fromProgress;

    public final int toProgress;

    @Override
    public final void applyTransformation(float f, final Transformation transformation) {
        super.applyTransformation(f, transformation);
        int from = this.fromProgress;
        final float to = from + ((this.toProgress - from) * f);
        final ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setProgress((int) to);

            float from3 = this.fromProgress + ((0 - from) * f);
            progressBar.setSecondaryProgress((int) from3);

        }

        if (progressBar != null) {
            progressBar.setProgress((int) to);
        }
    }
}

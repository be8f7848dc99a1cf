/*
 * Runs follow-up work when an animation ends, on one of three activities chosen by kind. For kind
 * 0, a test whose answered flag is false vibrates, calls penalize, rewires the reset icon, and
 * spins and shrinks each visible answer with staggered timing. For kind 1, a lesson calls
 * showFeedback with null; any other kind calls onWordComplete on a practice activity. owner is
 * held as a BaseActivity and downcast per kind, so a mismatched pair throws ClassCastException
 * only at animation end. Only onAnimationEnd does work; the start and repeat callbacks are empty.
 */
package app.listeners;

import app.utils.DelayUtils;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.base.BaseActivity;
import app.tasks.DelayedTask;
import app.lesson.BaseLessonActivity;

import com.veltario.idioms.R;

import com.veltario.idioms.practice.PracticeActivity;
import com.veltario.idioms.tests.TestActivity;

import androidx.core.content.ContextCompat;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final int kind;
    public final BaseActivity owner;

    public AnimationEndListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (kind) {
            case 0: {
    TestActivity activity = (TestActivity) owner;

    // Everything below runs only while answered is false; once it is set, a kind-0 animation end
    // does nothing.
    if (!activity.answered) {
        DelayUtils.vibrate(activity, 500L);

        activity.penalize();
        // change the color of the drawable
        activity.resetImage.setColorFilter(ContextCompat.getColor(activity,
                R.color.icon_reset));
        activity.resetImage.setOnClickListener(new ViewClickListener(activity, 6));

        // Only visible TextView children are disabled and animated, but i counts every child.
        // Delays and durations therefore grow with layout position, not with how many answers
        // fall.
        for (int i = 0; i < activity.answerLayout.getChildCount(); i++) {
            if (activity.answerLayout.getChildAt(i) instanceof TextView
                    && activity.answerLayout.getChildAt(i).getVisibility() == View.VISIBLE) {

                activity.answerLayout.getChildAt(i).setEnabled(false);

                float maxRotation = 45f;
                float minRotation = 45f;
                // The magnitude lies in [45, 90) degrees with a random sign. For example,
                // Math.random() = 0.2 gives 45 + 9 = 54, then a 50% chance of -54.
                float rotationDegrees = minRotation + (float) (Math.random() * maxRotation);
                if (Math.random() < 0.5f) {
                    rotationDegrees = -rotationDegrees;
                }

                float scale = 1.1f;

                // Staggers each child by 50 ms per position, so child 3 starts after 150 ms.
                int fallDelay = i * 50;
                View view = activity.answerLayout.getChildAt(i);
                // The random part is truncated to 0–49 before it is multiplied by i. Child 0
                // always takes 300 ms, and child 2 with a random value of 0.5 takes 300 + 25 x 2 =
                // 350 ms.
                int fallDuration = 300 + (int) (Math.random() * 50) * i;

                // set the rotation
                RotateAnimation rotateAnimation = new RotateAnimation(0f, rotationDegrees,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(400);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setStartOffset(fallDelay);

                // zoom out to a point
                ScaleAnimation scaleAnimation = new ScaleAnimation(scale, 0f,
                        scale, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                // With fill-after on both animations, each answer keeps its final angle and zero
                // scale, so it stays shrunk to nothing once its set ends.
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(fallDuration);
                scaleAnimation.setStartOffset(fallDelay);
                scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());

                // generate the animation
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(rotateAnimation);
                animationSet.addAnimation(scaleAnimation);
                // The hide listener is given this child view, so each answer gets its own
                // listener.
                animationSet.setAnimationListener(new AnimationHideListener(view, 1));

                view.startAnimation(animationSet);

                // A Handler built with no arguments posts to the current thread's looper; this
                // task fires 50 ms after the child's start offset, once per animated child.
                new Handler().postDelayed(new DelayedTask(this,
                        2),
                        fallDelay + 50);
            }
        }
    }
    }
    break;

    case 1:
        {
            BaseLessonActivity lesson = (BaseLessonActivity) owner;
            lesson.showFeedback(null);
        }
        break;

    default:
        ((PracticeActivity) owner).onWordComplete();
        break;
}
}

@Override
    public final void onAnimationStart(Animation animation) {
}

@Override
    public final void onAnimationRepeat(Animation animation) {
}

}

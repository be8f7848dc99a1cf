/*
 * Delayed action that either starts a TooltipSequence or fades in one option view of a lesson,
 * chosen by kind.
 */
package tasks;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.lesson.BaseLessonActivity;

import com.veltario.idioms.R;
import com.veltario.idioms.guide.TooltipSequence;

/**
 * Posted with a delay by the lessons. Kind 6 starts a guide tooltip sequence; kind 7 animates
 * the choice at index (BaseLessonActivity.animateWords).
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;
    public final int kind;

    /**
     * For kind 6, where no index is needed.
     */
    public IndexedTask(Object target, int kind) {
        this(target, 0, kind);
    }

    public IndexedTask(Object target, int index, int kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((TooltipSequence) target).start();
                break;
            // Every kind except 6 lands here, so target must be a BaseLessonActivity. An index
            // past the last option gives null and is skipped: index 4 with four options does
            // nothing.
            default: {
                View choice = ((BaseLessonActivity) target).optionsLayout.getChildAt(index);
                if (choice != null) {
                    choice.startAnimation(AnimationUtils.loadAnimation(choice.getContext(), R.anim.animation_alpha2));
                }
            }
        }
    }
}

/*
 * On a click it calls TestActivity.loadQuestion, so the question is built again.
 */
package app.listeners;

import android.view.View;

import com.veltario.idioms.tests.TestActivity;

/**
 * Kind 6: the reset icon of a test question that ran out of time (AnimationEndListener kind 0)
 * loads the question again.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final TestActivity activity;
    public final int kind;

    public ViewClickListener(TestActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // currentIndex is not changed here, so the same question comes back.
        activity.loadQuestion();
    }
}

/*
 * Serves both as a menu listener and as a Runnable, and the entry point used fixes how owner is
 * cast. A menu click treats it as a BaseActivity, and run treats it as a DelayedLessonRunnable.
 */
package callbacks;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.base.BaseActivity;
import app.lesson.DelayedLessonRunnable;

/**
 * Callback holder tied to its owner: kind 19 handles the more-options popup menu of a screen (its
 * item sends a bug report from that screen); kind 28 runs after a lesson's feedback screen and the
 * session's ad and moves the lesson on to its next step; kinds 20 (DurationPickerDialog) and 24 (the
 * voice list of LessonDialog) only carry their owner.
 */
public final class FragmentCallback implements PopupMenu.OnMenuItemClickListener, Runnable {
    public final Object owner;
    public final int kind;

    public FragmentCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Every item of the popup leads to the same bug report, whichever item is clicked.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ((BaseActivity) owner).sendBugReport();
        // Returning true marks the click as handled.
        return true;
    }

    /**
     * Reaches the lesson through the DelayedLessonRunnable's host field.
     */
    @Override
    public void run() {
        ((DelayedLessonRunnable) owner).host.onLessonFinished();
    }
}

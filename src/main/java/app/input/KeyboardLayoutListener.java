/*
 * Registered on the window's layout observer, it runs after every layout pass and measures how
 * much of the root view lies below the visible display frame.
 */
package app.input;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.veltario.idioms.practice.PracticeDifficultActivity;

/**
 * On each layout pass of the window: while the soft keyboard covers more than a quarter of the
 * screen the hint rows are hidden, so the typed answer and the buttons stay in view.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PracticeDifficultActivity activity;
    public final View contentView;

    public KeyboardLayoutListener(PracticeDifficultActivity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int height = contentView.getRootView().getHeight();
        // That hidden part is taken as the keyboard. With a 2000-pixel root and the frame ending
        // at 1200, the hidden part is 800, which exceeds 500, so the hint rows are hidden.
        boolean keyboardShown = height - visible.bottom > height / 4;
        // A screen without choicesLayout is left alone.
        if (activity.choicesLayout != null) {
            activity.choicesLayout.setVisibility(keyboardShown ? View.GONE : View.VISIBLE);
        }
    }
}

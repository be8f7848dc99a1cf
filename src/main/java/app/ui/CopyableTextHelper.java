/*
 * Holds a context and gives each attached TextView a CopyTextLongClickListener built with this
 * helper. One helper can serve many views, and attaching replaces any long-click listener the view
 * had.
 */
package app.ui;

import android.content.Context;
import android.widget.TextView;

import app.hints.CopyTextLongClickListener;

/**
 * Makes texts copyable: a long click on an attached TextView copies its text to the clipboard
 * (CopyTextLongClickListener).
 */
public final class CopyableTextHelper {
    public final Context context;

    public CopyableTextHelper(Context context) {
        this.context = context;
    }

    public final void attach(TextView textView) {
        textView.setOnLongClickListener(new CopyTextLongClickListener(this));
    }
}

/*
 * Holds the views of one idiom row. Unlike the other bindings its fields are public and not final,
 * so the code filling the row assigns them after construction and may replace them.
 */
package app.bindings;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of one idiom row in a word list.
 */
public final class WordRowBinding {
    public LinearLayout root;
    public CardView cardView;
    public LinearLayout contentLayout;
    public TextView titleView;
    public TextView meaningView;
    public ProgressBar progressBar;
    public Space space;
    public CheckBox checkBox;
    public LinearLayout tagsLayout;
}

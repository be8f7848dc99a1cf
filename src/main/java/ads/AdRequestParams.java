/*
 * Binds one example line to its row once, in the constructor: the text is set on the row's example
 * view and a tap listener is attached, with no later updates.
 */
package ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltario.idioms.R;

import app.model.Idiom;
import app.voice.dialog.ActionClickListener;

/**
 * One example row of an idiom's meaning: shows the example text, which speaks it when tapped
 * (ActionClickListener action 4 reads context and text).
 */
public final class AdRequestParams {
    public Object context;
    public Object text;
    public final TextView textView;
    public final boolean isLast;
    public final Idiom idiom;

    public AdRequestParams(Context context, LinearLayout row, String text, boolean isLast, Idiom idiom) {
        this.context = context;
        this.text = text;
        this.isLast = isLast;
        this.idiom = idiom;
        // The row must hold a view with id example_text; otherwise findViewById returns null and
        // the next line throws NullPointerException.
        this.textView = row.findViewById(R.id.example_text);
        this.textView.setText(text);
        // The listener is handed this object, not the text itself.
        this.textView.setOnClickListener(new ActionClickListener(this, 4));
    }
}

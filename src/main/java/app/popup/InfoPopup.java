/*
 * Builds a popup around one white text view on the primary-text colour with 8dp padding, then
 * shows it as a drop-down under the anchor view. build must run before show, since show uses the
 * popup that build creates; build returns this so the two calls can be chained.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

/**
 * A small info popup with one text, shown under the view it explains (a repeat count, a rating
 * hint); a touch outside closes it. kind 0 is a card's info, 1 a rating's.
 */
public final class InfoPopup {
    public final Context context;
    public final View anchor;
    public final String text;
    public final int kind;
    public PopupWindow popup;

    public InfoPopup(Context context, View anchor, String text, int kind) {
        this.context = context;
        this.anchor = anchor;
        this.text = text;
        this.kind = kind;
    }

    public InfoPopup build() {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        // Converts 8 density-independent pixels to screen pixels: at density 2.0 the padding is
        // 16.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        return this;
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }
}

/*
 * Holds the already-found views of one group row, so the adapter reaches them through fields and
 * doesn't search the view tree. Every field is final and set once in the constructor, and two
 * pairs of fields point at the same view objects.
 */
package app.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one group row in the vocabulary list: the ad slot, the expand icon, the title, the
 * group's idiom list, the loading text and the count. Some users name the icon toggleIcon and the
 * loading text footerText.
 */
public final class ItemRowBinding {
    public final LinearLayout root;
    public final RelativeLayout contentLayout;
    public final ImageView iconView;
    /**
     * Same ImageView object as iconView, taken from the same constructor argument, so changes made
     * through either field show in both.
     */
    public final ImageView toggleIcon;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final TextView messageView;
    /**
     * Same TextView object as messageView, so text or visibility set through either field is seen
     * through both.
     */
    public final TextView footerText;
    public final TextView countView;

    public ItemRowBinding(LinearLayout root, RelativeLayout contentLayout, ImageView iconView, TextView titleView,
            RecyclerView recyclerView, TextView messageView, TextView countView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.toggleIcon = iconView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.messageView = messageView;
        this.footerText = messageView;
        this.countView = countView;
    }
}

/*
 * Groups the views of one app row on the more-apps screen, so the code that fills the row sets the
 * install button, title, icon, badge, rating and description through fields. All fields are final
 * and assigned once by the constructor, with no checks, so a null argument stays null.
 */
package app.bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The views of one app row on the more-apps screen.
 */
public final class MoreAppBinding {
    public final LinearLayout root;
    public final Button installButton;
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView badgeView;
    public final RatingBar ratingBar;
    public final TextView descriptionView;

    public MoreAppBinding(LinearLayout root, Button installButton, TextView titleView, ImageView iconView,
            ImageView badgeView, RatingBar ratingBar, TextView descriptionView) {
        this.root = root;
        this.installButton = installButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.ratingBar = ratingBar;
        this.descriptionView = descriptionView;
    }
}

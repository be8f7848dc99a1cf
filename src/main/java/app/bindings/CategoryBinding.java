/*
 * Takes every view once in the constructor and exposes it under one or more final fields, so
 * aliases always point at the same view object.
 */
package app.bindings;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * The views of one level card (row_category_item). The card's users name some views differently,
 * so those views are reachable under each name.
 */
public final class CategoryBinding {
    public final LinearLayout root;
    public final ImageView lockIcon;
    public final ImageView iconView;
    public final CardView card;
    public final CardView cardView;
    public final ImageButton infoButton;
    public final ImageButton openButton;
    public final ImageButton menuButton;
    public final TextView titleView;
    public final Switch toggle;
    public final Switch enableSwitch;
    public final TextView firstCount;
    public final TextView secondCount;
    public final TextView thirdCount;
    public final TextView learningView;
    public final TextView percentView;
    public final TextView totalView;
    public final TextView learnedView;
    public final TextView masteredView;
    public final TextView remainingView;

    public CategoryBinding(LinearLayout root, ImageView lockIcon, ImageView accentBar, CardView card, ImageButton expandButton,
            TextView titleView, Switch toggle, TextView count1, TextView count2, TextView count3,
            TextView label1, TextView label2, TextView label3) {
        this.root = root;
        this.lockIcon = lockIcon;
        // iconView is the accent bar passed in.
        this.iconView = accentBar;
        this.card = card;
        this.cardView = card;
        // One button backs all three button names, so a listener set through any of them replaces
        // one set through another.
        this.infoButton = expandButton;
        this.openButton = expandButton;
        this.menuButton = expandButton;
        this.titleView = titleView;
        this.toggle = toggle;
        // toggle and enableSwitch are the same Switch.
        this.enableSwitch = toggle;
        this.firstCount = count1;
        this.secondCount = count2;
        this.thirdCount = count3;
        // The named views alternate between counts and labels: learningView is count1, percentView
        // label1, totalView count2, learnedView label2, masteredView count3 and remainingView
        // label3. So setting percentView changes label1, not a count.
        this.learningView = count1;
        this.percentView = label1;
        this.totalView = count2;
        this.learnedView = label2;
        this.masteredView = count3;
        this.remainingView = label3;
    }
}

/*
 * Plain mutable holder of one test row's child views, filled field by field; each field is null
 * until it is set.
 */
package testbindings;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The views of one test row (content_test_item), set by TestListAdapter after inflating it.
 */
public final class TestItemBinding {
    public LinearLayout root;
    public View detailsLayout;
    public View actionButton;
    public View card;
    public View expandButton;
    public View lockIcon;
    public View firstRating;
    public View secondRating;
    public View thirdRating;
    public View wordView;
}

/*
 * A plain holder with public fields and no constructor, so every view reference stays null until
 * IdiomAdapter assigns it; it looks up nothing itself, and code reading a field must run after
 * that assignment.
 */
package app.bindings;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of one test-part row (row_idioms_item), set by IdiomAdapter after inflating it.
 */
public final class ButtonHolder {
    public RelativeLayout container;
    public CardView card;
    public ImageButton expandButton;
    public TextView detailText;
    public ProgressBar progressBar;
    public RatingBar ratingBar;
    public RecyclerView recyclerView;
    public TextView scoreText;
    public ImageView iconView;
    public TextView titleText;
    public TextView ratioText;
}

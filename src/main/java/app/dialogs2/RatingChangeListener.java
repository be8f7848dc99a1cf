/*
 * Reacts to the user picking stars in the rating dialog. It stores the value, shows the hint view,
 * and routes that view by score.
 */
package app.dialogs2;

import android.view.View;
import android.widget.RatingBar;

import com.veltario.idioms.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateAppDialog owner;

    public RatingChangeListener(RateAppDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateAppDialog dialog = this.owner;
        dialog.rating = rating;
        dialog.hintView.setVisibility(View.VISIBLE);
        // Any rating below five, such as 4.5, leads to the feedback form through action 0. Exactly
        // five leads to the store rating through action 1.
        if (dialog.rating < 5.0F) {
            dialog.messageText.setText(dialog.getContext().getResources().getString(R.string.rate_tell_us));
            // A new listener replaces the old one, so changing the stars again re-routes the hint
            // view.
            dialog.hintView.setOnClickListener(new RatingFlowActionListener(dialog, 0));
        } else {
            dialog.messageText.setText(dialog.getContext().getResources().getString(R.string.rate_thanks));
            dialog.hintView.setOnClickListener(new RatingFlowActionListener(dialog, 1));
        }

    }
}

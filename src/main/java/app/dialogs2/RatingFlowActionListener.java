/*
 * Drives the second step of the rating dialog. Action 0 swaps the stars for a feedback input and
 * turns the hint view into a send button. Any other action opens the store rating.
 */
package app.dialogs2;

import android.view.View;

import com.veltario.idioms.R;

public final class RatingFlowActionListener implements View.OnClickListener {
    public final int action;
    public final RateAppDialog owner;

    public RatingFlowActionListener(RateAppDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RateAppDialog dialog = this.owner;
        switch(this.action) {
            default:
                dialog.rateOnPlayStore();
                return;
            case 0:
                // The star row and the bar are both hidden, so the rating can no longer change
                // once feedback has been chosen.
                dialog.ratingLayout.setVisibility(View.GONE);
                dialog.ratingBar.setVisibility(View.GONE);
                // messageText is checked for null here, but RatingChangeListener uses it without a
                // check.
                if (dialog.messageText != null) {
                    dialog.messageText.setText(dialog.getContext().getResources().getString(R.string.rate_feedback_title));
                }

                dialog.feedbackInput.setVisibility(View.VISIBLE);
                dialog.hintView.setText(dialog.getContext().getResources().getString(R.string.rate_send));
                dialog.hintView.setOnClickListener(null);
                // RatingSubmitListener action 1 falls into its default branch, which saves the
                // rating and sends the feedback text.
                dialog.hintView.setOnClickListener(new RatingSubmitListener(dialog, 1));
        }
    }
}

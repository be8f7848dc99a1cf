/*
 * Holder for one plan row's views; PlanAdapter.onCreateViewHolder fills every field right after
 * construction, so they are null only before that.
 */
package app.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public LinearLayout rootLayout;
    public TextView titleView, priceView, detailView, trialView, discountView;

    public PlanViewHolder(View itemView) {
        super(itemView);
    }
}

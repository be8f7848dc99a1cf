/*
 * Lists the purchasable packages as plain buttons built in code. Each button is labelled with the
 * product title and its formatted price. setPackages and setEnabled both redraw every row, so the
 * enabled flag always applies to all buttons together. A click is handed to ActionClickListener2
 * along with that row's package.
 */
package app.premium;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.voice.dialog.ActionClickListener2;

/**
 * PremiumActivity's packages, one button each; a click buys that package (ActionClickListener2
 * kind 6).
 */
public final class PremiumOfferList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public List<com.revenuecat.purchases.Package> packages = new ArrayList<>();
    public boolean enabled = true;

    public PremiumOfferList(Activity activity) {
        this.activity = activity;
    }

    public void setPackages(List<com.revenuecat.purchases.Package> packages) {
        // The given list itself is kept, not copied, so later changes to it show at the next
        // redraw.
        this.packages = packages;
        notifyDataSetChanged();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the Button is
        // the whole row.
        return new RecyclerView.ViewHolder(new Button(activity)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        com.revenuecat.purchases.Package pkg = packages.get(position);
        Button button = (Button) holder.itemView;
        // For example, a product titled "Monthly" priced "$4.99" gives the label "Monthly $4.99".
        button.setText(pkg.getProduct().getTitle() + " " + pkg.getProduct().getPrice().getFormatted());
        button.setEnabled(enabled);
        button.setOnClickListener(new ActionClickListener2(6, this, pkg));
    }
}

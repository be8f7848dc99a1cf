/*
 * RecyclerView adapter for the subscription plan rows. PackagesObserver sets packages,
 * selectedPackage and selectedIndex, then calls notifyDataSetChanged. Each bind fills the title by
 * billing unit, the price, a billing detail line, a trial label and a discount against
 * selectedPackage, colours the row by selectedIndex and starts a customer-info lookup for the row.
 * Row clicks go through MultiClickListener mode 0, which updates selectedIndex and calls back into
 * the fragment.
 */
package app.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import androidx.core.content.ContextCompat;

import com.veltario.idioms.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The fragment is reached through observer.fragment, both here and by the click listener.
     */
    public final PackagesObserver observer;
    /**
     * This stays null until the first update, so getItemCount reports 0 and no bind runs before
     * then.
     */
    public List packages;
    /**
     * This is the discount baseline and must be set before any row binds, since every bind reads
     * its price.
     */
    public com.revenuecat.purchases.Package selectedPackage;
    public final Context context;
    /**
     * -1 means no row is highlighted.
     */
    public int selectedIndex = -1;

    public PlanAdapter(Context context, PackagesObserver observer) {
        this.context = context;
        this.observer = observer;
    }


    /**
     * Weeks per billing period: YEAR gives 52, MONTH gives 4, anything else gives 1. For example,
     * a 52-unit yearly price becomes 1 a week.
     */
    public static int weeksPerPeriod(com.revenuecat.purchases.Package pkg) {
        // WEEK falls to the default of 1, which is one week; a product with no period throws at
        // requireNonNull.
        Period period = pkg.getProduct().getPeriod();
        Objects.requireNonNull(period);
        switch (period.getUnit()) {
            case YEAR:
                return 52;
            case MONTH:
                return 4;
            default:
                return 1;
        }
    }

    @Override
    public final int getItemCount() {
        List packages = this.packages;
        return packages != null ? packages.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder vh = (PlanViewHolder) holder;
        // Each row shows the package at the same index in packages.
        com.revenuecat.purchases.Package pkg = (com.revenuecat.purchases.Package) this.packages.get(position);
        TextView titleView = vh.titleView;
        Period period = pkg.getProduct().getPeriod();
        Objects.requireNonNull(period);
        int titleRes;
        switch (period.getUnit()) {
            case YEAR:
                titleRes = R.string.sub_plan_year;
                break;
            case MONTH:
                titleRes = R.string.sub_plan_month;
                break;
            case WEEK:
                titleRes = R.string.sub_plan_week;
                break;
            default:
                titleRes = R.string.sub_plan_other;
                break;
        }
        Context context = this.context;
        titleView.setText(context.getString(titleRes));
        String formatted = pkg.getProduct().getPrice().getFormatted();
        TextView priceView = vh.priceView;
        priceView.setText(formatted);
        Period detailPeriod = pkg.getProduct().getPeriod();
        Objects.requireNonNull(detailPeriod);
        // YEAR picks the yearly label and every other unit picks the monthly one; both are
        // followed by the per-month price in the default locale and the per-month suffix.
        String detail = context.getString(detailPeriod.getUnit() == Period.Unit.YEAR ? R.string.sub_billed_yearly : R.string.sub_billed_monthly) + " " + pkg.getProduct().formattedPricePerMonth(Locale.getDefault()) + context.getString(R.string.sub_per_month);
        TextView detailView = vh.detailView;
        detailView.setText(detail);
        SubscriptionOptions options = pkg.getProduct().getSubscriptionOptions();
        Objects.requireNonNull(options);
        SubscriptionOption freeTrial = options.getFreeTrial();
        TextView trialView = vh.trialView;
        if (freeTrial != null) {
            trialView.setVisibility(View.VISIBLE);
            // The trial length is the last dash-separated part of the product id, for example
            // "plan-7" gives "7"; an id with no dash is used whole.
            String[] parts = pkg.getProduct().getId().split("-");
            trialView.setText(parts[parts.length - 1] + " " + context.getString(R.string.sub_trial_free));
        } else {
            trialView.setVisibility(View.GONE);
        }

        // Discount compares the weekly price of this package with that of the first package
        long selectedPrice = this.selectedPackage.getProduct().getPrice().getAmountMicros() / 1000000L;
        long price = pkg.getProduct().getPrice().getAmountMicros() / 1000000L;
        // weeksPerPeriod never returns 0, so these divisions cannot throw. Example: a monthly
        // baseline of 20 gives 20 / 4 = 5 a week, and a yearly row of 156 gives 156 / 52 = 3 a
        // week.
        long selectedWeekly = selectedPrice / weeksPerPeriod(this.selectedPackage);
        long weekly = price / weeksPerPeriod(pkg);
        TextView discountView = vh.discountView;
        // Equal weekly prices, which includes the baseline row itself, hide the label.
        if (selectedWeekly == weekly) {
            discountView.setVisibility(View.GONE);
        } else {
            // Continuing the example, (5 - 3) / 5 * 100 = 40, shown as "-40%".
            discountView.setText("-" + (int) Math.round((double) (selectedWeekly - weekly) / selectedWeekly * 100.0) + "%");
            discountView.setVisibility(View.VISIBLE);
        }

        CardView cardView = vh.cardView;
        // Both branches set every colour, because recycled holders keep the colours from their
        // previous row.
        if (position == this.selectedIndex) {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.plan_card_selected));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.plan_text_selected));
            priceView.setTextColor(ContextCompat.getColor(context, R.color.plan_text_selected));
            detailView.setTextColor(ContextCompat.getColor(context, R.color.plan_detail_selected));
            trialView.setTextColor(ContextCompat.getColor(context, R.color.plan_trial_selected));
            discountView.setTextColor(ContextCompat.getColor(context, R.color.plan_discount_selected));
        } else {
            cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.plan_card));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.plan_text));
            priceView.setTextColor(ContextCompat.getColor(context, R.color.plan_text));
            detailView.setTextColor(ContextCompat.getColor(context, R.color.plan_detail));
            trialView.setTextColor(ContextCompat.getColor(context, R.color.plan_trial));
            discountView.setTextColor(ContextCompat.getColor(context, R.color.plan_discount));
        }

        Period unitPeriod = pkg.getProduct().getPeriod();
        Objects.requireNonNull(unitPeriod);
        String unitName = unitPeriod.getUnit().name();
        PlanLoadingCallback callback = new PlanLoadingCallback(vh);
        // One customer-info request is started per bind, and its result for this row's billing
        // unit goes to a PlanLoadingCallback bound to this holder.
        Purchases.getSharedInstance().getCustomerInfo(new SubscriptionStatusCallback(unitName, callback, context));

        // The listener is rebuilt on each bind so its holder and package match the row being shown
        // now.
        MultiClickListener clickListener = new MultiClickListener(this, vh, pkg, 0);
        vh.rootLayout.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.content_plan_item, parent, false);
        PlanViewHolder holder = new PlanViewHolder(view);
        holder.cardView = (CardView) view.findViewById(R.id.card);
        holder.rootLayout = (LinearLayout) view.findViewById(R.id.item_root);
        holder.titleView = (TextView) view.findViewById(R.id.plan_title);
        holder.priceView = (TextView) view.findViewById(R.id.price_text);
        holder.detailView = (TextView) view.findViewById(R.id.description);
        holder.trialView = (TextView) view.findViewById(R.id.text_trial);
        holder.discountView = (TextView) view.findViewById(R.id.text_discount);

        return holder;
    }
}

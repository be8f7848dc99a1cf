/*
 * Subscription fragment variant that binds extra header, footer, limit and expiry views on top of
 * the base views and makes the restore button visible. Its initList replaces the base list setup
 * entirely: it sets the header text, observes the shared PackagesViewModel and then requests
 * offerings for the fixed tier "Limited". The static periodsPerYear converts a package's billing
 * unit into a yearly count.
 */
package app.subscription;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Period;

import com.veltario.idioms.R;

import java.util.Objects;

import app.voice.dialog.ActionClickListener;

/**
 * A variant with a header and a restore button. It loads offerings through
 * LimitedPackagesObserver instead of the plan list and adapter.
 */
public class LimitedSubscriptionFragment extends SubscriptionFragment {
    public TextView headerView;
    public LinearLayout footerLayout;
    public TextView limitText, expiryText;
    public Button restoreButton;

    @Override
    public final String getTierName() {
        return "Limited";
    }

    @Override
    public final void bindViews(View view) {
        // The base views must be bound first, because the purchase button and message view used by
        // shared methods come from the base layout.
        super.bindViews(view);
        this.headerView = (TextView) view.findViewById(R.id.title_text);
        this.footerLayout = (LinearLayout) view.findViewById(R.id.sale_footer);
        this.limitText = (TextView) view.findViewById(R.id.sale_limit_text);
        this.expiryText = (TextView) view.findViewById(R.id.offer_expiry_text);
        Button button = (Button) view.findViewById(R.id.button_restore);
        this.restoreButton = button;
        // The restore button is kept from the shared layout, which this variant turns visible.
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public final void initList() {
        this.headerView.setText(this.requireContext().getString(R.string.sub_limited_offer));
        LimitedPackagesObserver observer = new LimitedPackagesObserver(this);
        this.viewModel = new ViewModelProvider(this).get(PackagesViewModel.class);
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed, so the observer never touches dead views.
        this.viewModel.packagesLiveData.observe(this.getViewLifecycleOwner(), observer);

        PackagesViewModel viewModel = this.viewModel;
        // Cached customer info is cleared before offerings are requested, so later status lookups
        // fetch fresh data.
        Purchases.getSharedInstance().invalidateCustomerInfoCache();
        // The tier is written out here instead of calling getTierName(), although both give
        // "Limited" in this class.
        OfferingsCallback offeringsCallback = new OfferingsCallback(viewModel, "Limited");
        Purchases.getSharedInstance().getOfferings(offeringsCallback);
    }

    /**
     * MONTH gives 12 and WEEK gives 52; YEAR and any other unit fall to 1, so a yearly package
     * counts as one period per year.
     */
    public static int periodsPerYear(com.revenuecat.purchases.Package pkg) {
        Period period = pkg.getProduct().getPeriod();
        // A product without a billing period throws here instead of reaching the switch.
        Objects.requireNonNull(period);
        switch (period.getUnit()) {
            case MONTH:
                return 12;
            case WEEK:
                return 52;
            default:
                return 1;
        }
    }
}

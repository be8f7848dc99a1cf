/*
 * Base fragment for the subscription screen. onViewCreated runs bindViews and then initList, both
 * of which subclasses override. initList sets up the plan list and adapter, observes
 * PackagesViewModel and requests offerings for getTierName(). PackagesObserver turns the result
 * into rows and calls showPackage, which fills the message and purchase button and starts a status
 * lookup that drives setLoading. Most UI updates are guarded against the fragment being detached,
 * since callbacks can arrive after it leaves.
 */
package app.subscription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.SubscriptionOptions;

import com.veltario.idioms.R;

import java.util.Locale;
import java.util.Objects;

import app.voice.dialog.ActionClickListener2;

import androidx.core.content.ContextCompat;

public class SubscriptionFragment extends Fragment {
    public PackagesViewModel viewModel;
    public RecyclerView recyclerView;
    public PlanAdapter adapter;
    public ProgressBar progressBar;
    public TextView messageView;
    public Button purchaseButton;

    /**
     * The tier name chooses which offerings OfferingsCallback requests; subclasses override it.
     */
    public String getTierName() {
        return "Premium";
    }

    public void initList() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        Context context = this.getContext();
        PackagesObserver adapterObserver = new PackagesObserver(this);
        // The adapter's observer is a separate PackagesObserver from the LiveData observer, but
        // both point at this fragment.
        PlanAdapter adapter = this.adapter = new PlanAdapter(context, adapterObserver);
        this.recyclerView.setAdapter(adapter);
        // If the fragment is not attached, nothing is loaded and the list stays empty, because
        // requireActivity would throw.
        if (this.isAdded() && this.getActivity() != null) {
            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this.requireActivity(), R.anim.layout_fall_down);
            this.recyclerView.setLayoutAnimation(controller);

            PackagesObserver packagesObserver = new PackagesObserver(this);
            this.viewModel = new ViewModelProvider(this).get(PackagesViewModel.class);
            this.viewModel.packagesLiveData.observe(this.getViewLifecycleOwner(), packagesObserver);

            PackagesViewModel viewModel = this.viewModel;
            String tierName = this.getTierName();

            // Cached customer info is cleared before offerings are requested, so later status
            // lookups fetch fresh data.
            Purchases.getSharedInstance().invalidateCustomerInfoCache();
            OfferingsCallback offeringsCallback = new OfferingsCallback(viewModel, tierName);
            Purchases.getSharedInstance().getOfferings(offeringsCallback);
        }

    }

    /**
     * true disables and greys the purchase button and shows the "plan owned" message; false
     * restores the primary style but leaves the message as it is. Nothing happens once the
     * fragment has detached.
     */
    public final void setLoading(boolean isLoading) {
        if (this.isAdded() && this.getActivity() != null) {
            if (isLoading) {
                this.purchaseButton.setEnabled(false);
                this.purchaseButton.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.bg_purchase_disabled));
                this.purchaseButton.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.text_disabled));
                this.messageView.setText(R.string.sub_plan_owned);
            } else {
                this.purchaseButton.setEnabled(true);
                this.purchaseButton.setBackground(ContextCompat.getDrawable(this.requireActivity(), R.drawable.bg_button_primary));
                this.purchaseButton.setTextColor(ContextCompat.getColor(this.requireActivity(), R.color.text_on_accent));
            }

        }
    }

    /**
     * Subclasses call this first and then bind their own extra views.
     */
    public void bindViews(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_plans);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
        this.messageView = (TextView) view.findViewById(R.id.purchase_message);
        this.purchaseButton = (Button) view.findViewById(R.id.button_purchase);
    }

    /**
     * The purchase button is removed, leaving only the "plans unavailable" message.
     */
    public final void showError() {
        this.messageView.setVisibility(View.VISIBLE);
        TextView messageView = this.messageView;
        String message = this.requireContext().getString(R.string.sub_plans_unavailable);
        messageView.setText(message);
        this.purchaseButton.setVisibility(View.GONE);
    }

    /**
     * The inner try leaves the message empty if describePackage fails, while the outer catch turns
     * any other failure, including a null package, into showError.
     */
    public final void showPackage(com.revenuecat.purchases.Package pkg) {
        try {
            this.messageView.setVisibility(View.VISIBLE);
            TextView messageView = this.messageView;
            String text = "";
            try {
                text = this.describePackage(pkg) + " - " + this.requireContext().getString(R.string.sub_renews);
            } catch (Exception ignored) {
            }
            messageView.setText(text);
            this.purchaseButton.setVisibility(View.VISIBLE);
            SubscriptionOptions options = pkg.getProduct().getSubscriptionOptions();
            Objects.requireNonNull(options);
            if (options.getFreeTrial() != null) {
                this.purchaseButton.setText(R.string.sub_start_trial);
            } else {
                this.purchaseButton.setText(R.string.sub_continue);
            }

            Context context = this.getContext();
            Period period = pkg.getProduct().getPeriod();
            Objects.requireNonNull(period);
            String unitName = period.getUnit().name();
            // This PackagesObserver is used only as a LoadingCallback, so the lookup result
            // reaches setLoading.
            PackagesObserver observer = new PackagesObserver(this);
            Purchases.getSharedInstance().getCustomerInfo(new SubscriptionStatusCallback(unitName, observer, context));
            ActionClickListener2 clickListener = new ActionClickListener2(2, this, pkg);
            // The listener is replaced on every call, so the button acts on the package shown most
            // recently.
            this.purchaseButton.setOnClickListener(clickListener);
        } catch (Exception e) {
            this.showError();
        }
    }

    /**
     * The result is "<trial><days label> <price> /<unit>": for example an id ending "-7", price
     * "$9.99" and YEAR give "7" plus the days label plus " $9.99 /year". Without a trial it starts
     * with a space, as in " $9.99 /month".
     */
    public final String describePackage(com.revenuecat.purchases.Package pkg) {
        StringBuilder builder = new StringBuilder();
        SubscriptionOptions options = pkg.getProduct().getSubscriptionOptions();
        String trial = "";
        if (options != null && options.getFreeTrial() != null) {
            StringBuilder trialBuilder = new StringBuilder();
            SubscriptionOptions trialOptions = pkg.getProduct().getSubscriptionOptions();
            if (trialOptions != null && trialOptions.getFreeTrial() != null) {
                String[] parts = pkg.getProduct().getId().split("-");
                trial = parts[parts.length - 1];
            }
            trial = trialBuilder.append(trial).append(this.requireContext().getString(R.string.sub_trial_days)).toString();
        }

        StringBuilder result = builder.append(trial).append(" ").append(pkg.getProduct().getPrice().getFormatted()).append(" /");
        Period period = pkg.getProduct().getPeriod();
        Objects.requireNonNull(period);
        return result.append(period.getUnit().name().toLowerCase(Locale.ROOT)).toString();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initList, because initList reads recyclerView and, in
        // subclasses, headerView.
        this.bindViews(view);
        this.initList();
    }
}

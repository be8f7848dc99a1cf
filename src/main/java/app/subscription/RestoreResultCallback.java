/*
 * Runs on the store's answer to a restore. Success and failure share the same view swap, so the
 * purchase button is never left hidden.
 */
package app.subscription;

import android.view.View;
import android.widget.Toast;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.veltario.idioms.R;
import com.veltario.idioms.subscriptions.SubscriptionActivity;

import app.ads2.HintSettings;

/**
 * Ends a restore on the subscription screen: the owned items are read again, the loader goes, the
 * purchase button comes back and the shown plans are loaded again, so an owned one shows as owned;
 * an error is shown as a toast.
 */
public final class RestoreResultCallback implements ReceiveCustomerInfoCallback {
    public final SubscriptionActivity activity;

    public RestoreResultCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        // Refreshed before the views change, so premium checks made from here on see the restored
        // items.
        HintSettings.getInstance(activity).refresh();
        activity.loadingBar.setVisibility(View.GONE);
        activity.purchaseButton.setVisibility(View.VISIBLE);
        // When another fragment, or none, is in the container, the reload is skipped and only the
        // view swap happens.
        Object shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (shown instanceof SubscriptionFragment) {
            // The offerings go again to the fragment's view model, whose observer draws the plans.
            SubscriptionFragment fragment = (SubscriptionFragment) shown;
            // The fragment's tier name picks which offering is fetched, and the result goes to
            // that same fragment's view model.
            Purchases.getSharedInstance().getOfferings(new OfferingsCallback(fragment.viewModel, fragment.getTierName()));
        }
    }

    @Override
    public void onError(PurchasesError error) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.purchaseButton.setVisibility(View.VISIBLE);
        // A store message such as "Network error" shows as "Error: Network error" for the short
        // duration.
        Toast.makeText(activity, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

/*
 * Both outcomes first undo the restore's busy state on the activity's public views; only success
 * touches the owned items.
 */
package app.base;

import android.view.View;
import android.widget.Toast;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.veltario.idioms.PremiumActivity;

/**
 * Ends a restore on PremiumActivity: the buttons follow the owned items again; on an error the
 * progress goes, the restore button comes back and the message is shown.
 */
public final class PremiumRestoreCallback implements ReceiveCustomerInfoCallback {
    public final PremiumActivity activity;

    public PremiumRestoreCallback(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        activity.progressBar.setVisibility(View.GONE);
        activity.restoreButton.setVisibility(View.VISIBLE);
        // The new customer info is applied before the buttons are refreshed, so they read the
        // restored items.
        activity.entitlements.apply(customerInfo);
        activity.refreshButtonStates();
    }

    @Override
    public void onError(PurchasesError error) {
        // An error leaves the owned items as they were.
        activity.progressBar.setVisibility(View.GONE);
        activity.restoreButton.setVisibility(View.VISIBLE);
        // Example: an error message of "Network error" shows as "Error: Network error".
        Toast.makeText(activity, "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

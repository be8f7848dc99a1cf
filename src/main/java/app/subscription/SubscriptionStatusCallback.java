/*
 * Checks the customer's active entitlements against one billing period and reports a single
 * boolean through LoadingCallback. PlanLoadingCallback, for instance, uses it to disable an owned
 * plan row. LoadingCallback is called exactly once per store answer.
 */
package app.subscription;

import android.content.Context;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;

import java.util.Locale;

/**
 * Tells the callback whether the customer already holds an active plan of the given billing
 * period ("YEAR", "MONTH", "WEEK"): an active entitlement whose product id names that period, as
 * "premium_monthly" does for MONTH. A store error counts as not holding it.
 */
public final class SubscriptionStatusCallback implements ReceiveCustomerInfoCallback {
    public final String unitName;
    public final LoadingCallback callback;
    public final Context context;

    public SubscriptionStatusCallback(String unitName, LoadingCallback callback, Context context) {
        this.unitName = unitName;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onReceived(CustomerInfo customerInfo) {
        boolean owned = false;
        // Both sides are lower-cased with Locale.ROOT, so "MONTH" matches "premium_Monthly"
        // whatever the device locale is.
        String unit = unitName.toLowerCase(Locale.ROOT);
        // Every active entitlement is checked; one match is enough, and no match, or no active
        // entitlements, gives false.
        for (EntitlementInfo entitlement : customerInfo.getEntitlements().getActive().values()) {
            if (entitlement.getProductIdentifier().toLowerCase(Locale.ROOT).contains(unit)) {
                owned = true;
            }
        }
        callback.onLoadingChanged(owned);
    }

    @Override
    public void onError(PurchasesError error) {
        callback.onLoadingChanged(false);
    }
}

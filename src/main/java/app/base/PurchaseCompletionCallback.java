/*
 * Purchase callback for one package bought from PremiumActivity. On completion it checks the
 * customer's entitlement whose id equals the package's product id. If that entitlement is active,
 * it refreshes the activity's buttons and shows a thank-you dialog. onError is empty, so a failed
 * or cancelled purchase produces no visible response here.
 */
package app.base;

import com.veltario.idioms.PremiumActivity;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreTransaction;

import androidx.appcompat.app.AlertDialog;

public final class PurchaseCompletionCallback implements PurchaseCallback {
    public final PremiumActivity activity;
    public final com.revenuecat.purchases.Package purchasePackage;

    public PurchaseCompletionCallback(PremiumActivity premiumActivity, com.revenuecat.purchases.Package purchasePackage) {

    this.activity = premiumActivity;
    this.purchasePackage = purchasePackage;
    }

    @Override
    public final void onCompleted(StoreTransaction transaction, CustomerInfo customer) {
        // The entitlement is looked up under the product id, so an entitlement must be named after
        // that id for the unlock to register.
        boolean unlocked = customer.getEntitlements().get(this.purchasePackage.getProduct().getId()).isActive();
        if (unlocked) {
            int i = PremiumActivity.defaultValue;
            PremiumActivity activity = this.activity;
            activity.refreshButtonStates();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("Thank you for your purchase!");
            // A null listener means OK only dismisses the dialog.
            builder.setPositiveButton("OK", null);
            builder.create().show();
        }
    }

    @Override
    public final void onError(PurchasesError error, boolean z) {
    }
}

/*
 * Handles the result of a purchase for one package. On success it requests customer info using the
 * purchased package's billing unit and a loading callback that forwards to the fragment's
 * setLoading, and then refreshes HintSettings. Errors and cancellations leave the screen
 * unchanged.
 */
package app.subscription;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.StoreTransaction;

import java.util.Objects;

import app.ads2.HintSettings;

public final class PurchaseResultCallback implements PurchaseCallback {
    public final SubscriptionFragment fragment;
    public final com.revenuecat.purchases.Package pkg;

    public PurchaseResultCallback(SubscriptionFragment fragment, com.revenuecat.purchases.Package pkg) {
        this.fragment = fragment;
        this.pkg = pkg;
    }

    @Override
    public final void onError(PurchasesError error, boolean isCancelled) {
    }

    @Override
    public final void onCompleted(StoreTransaction storeTransaction, CustomerInfo customerInfo) {
        Fragment fragment = this.fragment;
        // getContext may be null if the fragment has detached, whereas requireContext below throws
        // in that case.
        Context context = fragment.getContext();
        Period period = this.pkg.getProduct().getPeriod();
        Objects.requireNonNull(period);
        String unitName = period.getUnit().name();
        // The method reference implements the single method of LoadingCallback.
        LoadingCallback helper = this.fragment::setLoading;
        Purchases.getSharedInstance().getCustomerInfo(new SubscriptionStatusCallback(unitName, helper, context));
        HintSettings.getInstance(fragment.requireContext()).refresh();
    }
}

// Stand-in for the RevenueCat SDK (not the real library): a purchase that failed or was cancelled.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchasesError;

public interface PurchaseErrorCallback {
    void onError(PurchasesError error, boolean userCancelled);
}

// Stand-in for the RevenueCat SDK (not the real library): what to buy, from which screen (the
// stand-in's store takes no payment, so nothing reads it).
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {
    PurchaseParams() {
    }

    public static class Builder {
        public Builder(Activity activity, Package packageToPurchase) {
        }

        public PurchaseParams build() {
            return new PurchaseParams();
        }
    }
}

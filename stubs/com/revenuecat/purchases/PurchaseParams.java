// Stand-in for the RevenueCat SDK (not the real library): what to buy, from which screen.
package com.revenuecat.purchases;

import android.app.Activity;

public final class PurchaseParams {
    private final Activity activity;
    private final Package packageToPurchase;

    PurchaseParams(Builder builder) {
        this.activity = builder.activity;
        this.packageToPurchase = builder.packageToPurchase;
    }

    public Package getPackage() {
        return packageToPurchase;
    }

    public static class Builder {
        final Activity activity;
        final Package packageToPurchase;

        public Builder(Activity activity, Package packageToPurchase) {
            this.activity = activity;
            this.packageToPurchase = packageToPurchase;
        }

        public PurchaseParams build() {
            return new PurchaseParams(this);
        }
    }
}

// Stand-in for the RevenueCat SDK (not the real library): a product of the store.
package com.revenuecat.purchases.models;

import com.revenuecat.purchases.ProductType;

import java.util.Locale;

public interface StoreProduct {
    String getId();

    ProductType getType();

    Price getPrice();

    String getTitle();

    /** The billing period; null for a one-time product. */
    Period getPeriod();

    /** The subscription options; null for a one-time product. */
    SubscriptionOptions getSubscriptionOptions();

    String formattedPricePerMonth(Locale locale);
}

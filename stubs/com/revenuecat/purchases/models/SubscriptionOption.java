// Stand-in for the RevenueCat SDK (not the real library): one way to buy a subscription (base plan
// or offer such as a free trial).
package com.revenuecat.purchases.models;

public interface SubscriptionOption {
    String getId();

    Period getBillingPeriod();

    boolean isBasePlan();
}

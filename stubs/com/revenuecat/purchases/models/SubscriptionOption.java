// Stand-in for the RevenueCat SDK (not the real library): one way to buy a subscription, its base
// plan or an offer (in the stand-in's catalogue the only offers are free trials).
package com.revenuecat.purchases.models;

public interface SubscriptionOption {
    boolean isBasePlan();
}

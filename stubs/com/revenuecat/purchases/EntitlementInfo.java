// Stand-in for the RevenueCat SDK (not the real library): one entitlement of the customer.
package com.revenuecat.purchases;

public final class EntitlementInfo {
    private final boolean active;
    private final String productIdentifier;

    EntitlementInfo(boolean active, String productIdentifier) {
        this.active = active;
        this.productIdentifier = productIdentifier;
    }

    public boolean isActive() {
        return active;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }
}

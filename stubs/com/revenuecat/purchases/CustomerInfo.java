// Stand-in for the RevenueCat SDK (not the real library): what the customer owns (in the stand-in
// nothing, unless a test granted an entitlement through Purchases).
package com.revenuecat.purchases;

public final class CustomerInfo {
    private final EntitlementInfos entitlements;

    CustomerInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}

// Stand-in for the RevenueCat SDK (not the real library): what the customer owns (in the stand-in
// nothing, unless a test granted an entitlement through Purchases).
package com.revenuecat.purchases;

import java.util.Set;
import java.util.TreeSet;

public final class CustomerInfo {
    private final EntitlementInfos entitlements;

    public CustomerInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }

    /** Product ids of the active entitlements. */
    public Set<String> getActiveSubscriptions() {
        Set<String> ids = new TreeSet<>();
        for (EntitlementInfo info : entitlements.getActive().values()) {
            ids.add(info.getProductIdentifier());
        }
        return ids;
    }
}

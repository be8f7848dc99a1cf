// Stand-in for the RevenueCat SDK (not the real library). Offerings come from a small catalogue
// of its own (below); a purchase never completes as paid (it ends in onError, store problem);
// customer info has no entitlement unless a test grants one with grantEntitlementForTests.
// Answers arrive on the main looper. What the customer owns is kept per application start.
package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;
import com.revenuecat.purchases.models.Period;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandIn;

public final class Purchases {
    /*
     * Catalogue (prices in USD). The number after the last '-' of a product id is its free-trial
     * length in days, as the subscription screens read it.
     *   offering "Premium" (current): monthly premium_monthly 9.99 / month,
     *                                 annual premium_yearly-7 59.99 / year, 7-day free trial
     *   offering "Intro":   the same two plans, in the same order
     *   offering "Limited": annual premium_yearly_limited-3 39.99 / year, 3-day free trial
     *   offering "Lifetime": lifetime premium_lifetime 99.99 once (one-time product)
     */
    private static Offerings catalogue() {
        Period month = new Period(1, Period.Unit.MONTH);
        Period year = new Period(1, Period.Unit.YEAR);
        Package monthly = new Package(new CatalogueProduct("premium_monthly", "Premium (monthly)", 9_990_000L, month, false));
        Package yearly = new Package(new CatalogueProduct("premium_yearly-7", "Premium (yearly)", 59_990_000L, year, true));
        Package limited = new Package(new CatalogueProduct("premium_yearly_limited-3", "Premium (yearly, limited offer)", 39_990_000L, year, true));
        Package lifetime = new Package(new CatalogueProduct("premium_lifetime", "Premium (lifetime)", 99_990_000L, null, false));
        Map<String, Offering> all = new LinkedHashMap<>();
        all.put("Premium", new Offering(Arrays.asList(monthly, yearly)));
        all.put("Intro", new Offering(Arrays.asList(monthly, yearly)));
        all.put("Limited", new Offering(Collections.singletonList(limited)));
        all.put("Lifetime", new Offering(Collections.singletonList(lifetime)));
        return new Offerings(all.get("Premium"), Collections.unmodifiableMap(all));
    }

    private static final Purchases INSTANCE = new Purchases();

    private final Offerings offerings = catalogue();

    private Purchases() {
    }

    public static Purchases getSharedInstance() {
        // Returns the instance even if configure was never called, while the real SDK throws when
        // the shared instance is read before Purchases.configure.
        return INSTANCE;
    }

    /** What the customer owns, kept per application start. */
    private static Map<String, EntitlementInfo> entitlements() {
        return StandIn.perApp("revenuecat.entitlements", LinkedHashMap::new);
    }

    /** Test hook (no real SDK member): the customer now owns this entitlement, active. */
    public static void grantEntitlementForTests(String entitlementId, String productId) {
        Map<String, EntitlementInfo> owned = entitlements();
        synchronized (owned) {
            owned.put(entitlementId, new EntitlementInfo(true, productId));
        }
    }

    /** Test hook (no real SDK member): the customer owns nothing again. */
    public static void revokeEntitlementsForTests() {
        Map<String, EntitlementInfo> owned = entitlements();
        synchronized (owned) {
            owned.clear();
        }
    }

    private static CustomerInfo customerInfo() {
        Map<String, EntitlementInfo> owned = entitlements();
        synchronized (owned) {
            return new CustomerInfo(new EntitlementInfos(new LinkedHashMap<>(owned)));
        }
    }

    public void getOfferings(ReceiveOfferingsCallback callback) {
        StandIn.post(() -> callback.onReceived(offerings));
    }

    public void getCustomerInfo(ReceiveCustomerInfoCallback callback) {
        CustomerInfo info = customerInfo();
        // Never calls onError in this stub, while the real call can fail, for example on a network
        // error.
        StandIn.post(() -> callback.onReceived(info));
    }

    public void restorePurchases(ReceiveCustomerInfoCallback callback) {
        // Unlike the real SDK, nothing is synced with the store here: it only replays the current
        // customer info, so only entitlements granted through the test hook come back.
        getCustomerInfo(callback);
    }

    /** The store never takes the payment: always onError with a store problem, not cancelled. */
    public void purchase(PurchaseParams params, PurchaseCallback callback) {
        PurchasesError error = new PurchasesError(PurchasesErrorCode.StoreProblemError);
        StandIn.post(() -> callback.onError(error, false));
    }

    /** Nothing is cached: every getCustomerInfo reads the current state. */
    public void invalidateCustomerInfoCache() {
    }
}

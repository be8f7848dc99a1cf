// Stand-in for the RevenueCat SDK (not the real library): a finished store purchase (never made
// by the stand-in, whose store takes no payment).
package com.revenuecat.purchases.models;

/**
 * Carries no purchase data, unlike the real StoreTransaction, which has order id, tokens and
 * purchase time.
 */
public final class StoreTransaction {
    private StoreTransaction() {
    }
}

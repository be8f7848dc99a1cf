// Stand-in for the RevenueCat SDK (not the real library): subscription or one-time product.
package com.revenuecat.purchases;

public enum ProductType {
    SUBS, INAPP
}

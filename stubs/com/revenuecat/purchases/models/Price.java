// Stand-in for the RevenueCat SDK (not the real library): a price, formatted and in micros.
package com.revenuecat.purchases.models;

/**
 * No currency code here, unlike the real Price.
 */
public final class Price {
    private final String formatted;
    private final long amountMicros;

    public Price(String formatted, long amountMicros) {
        this.formatted = formatted;
        this.amountMicros = amountMicros;
    }

    public String getFormatted() {
        return formatted;
    }

    public long getAmountMicros() {
        return amountMicros;
    }
}

// Stand-in for the RevenueCat SDK (not the real library): a billing period such as 1 month.
package com.revenuecat.purchases.models;

public final class Period {
    public enum Unit {
        /**
         * No DAY or UNKNOWN unit here, unlike the real Period.Unit.
         */
        WEEK, MONTH, YEAR
    }

    private final int value;
    private final Unit unit;

    public Period(int value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public int getValue() {
        return value;
    }

    public Unit getUnit() {
        return unit;
    }
}

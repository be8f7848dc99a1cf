// Part of the RevenueCat stand-in (not the real library): a product of the stand-in's own
// catalogue (see Purchases).
package com.revenuecat.purchases;

import com.revenuecat.purchases.models.Period;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

final class CatalogueProduct implements StoreProduct {
    private final String id;
    private final String title;
    private final long amountMicros;
    private final Period period;
    private final SubscriptionOptions options;

    /** period null makes a one-time product; trialDays > 0 adds a free-trial offer. */
    CatalogueProduct(String id, String title, long amountMicros, Period period, int trialDays) {
        this.id = id;
        this.title = title;
        this.amountMicros = amountMicros;
        this.period = period;
        if (period == null) {
            options = null;
        } else {
            List<SubscriptionOption> list = new ArrayList<>();
            list.add(new Option(id, period, true));
            if (trialDays > 0) {
                list.add(new Option(id + ":free-trial", new Period(trialDays, Period.Unit.DAY, "P" + trialDays + "D"), false));
            }
            options = new SubscriptionOptions(list);
        }
    }

    private static String format(long micros, Locale locale) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        format.setCurrency(Currency.getInstance("USD"));
        return format.format(micros / 1_000_000.0);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ProductType getType() {
        return period == null ? ProductType.INAPP : ProductType.SUBS;
    }

    @Override
    public Price getPrice() {
        return new Price(format(amountMicros, Locale.US), amountMicros, "USD");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public Period getPeriod() {
        return period;
    }

    @Override
    public SubscriptionOptions getSubscriptionOptions() {
        return options;
    }

    @Override
    public String formattedPricePerMonth(Locale locale) {
        if (period == null) {
            return null;
        }
        double months;
        switch (period.getUnit()) {
            case DAY:
                months = period.getValue() / 30.0;
                break;
            case WEEK:
                months = period.getValue() * 7 / 30.0;
                break;
            case YEAR:
                months = period.getValue() * 12.0;
                break;
            default:
                months = period.getValue();
        }
        return format(Math.round(amountMicros / months), locale);
    }

    private static final class Option implements SubscriptionOption {
        private final String id;
        private final Period billingPeriod;
        private final boolean basePlan;

        Option(String id, Period billingPeriod, boolean basePlan) {
            this.id = id;
            this.billingPeriod = billingPeriod;
            this.basePlan = basePlan;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Period getBillingPeriod() {
            return billingPeriod;
        }

        @Override
        public boolean isBasePlan() {
            return basePlan;
        }
    }
}

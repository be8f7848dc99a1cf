// Part of the RevenueCat stand-in (not the real library): a product of the stand-in's own
// catalogue (see Purchases). Prices are in US dollars.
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

    /** period null makes a one-time product; withTrial adds a free-trial offer to a subscription. */
    CatalogueProduct(String id, String title, long amountMicros, Period period, boolean withTrial) {
        this.id = id;
        this.title = title;
        this.amountMicros = amountMicros;
        this.period = period;
        if (period == null) {
            options = null;
        } else {
            List<SubscriptionOption> list = new ArrayList<>();
            list.add(() -> true);
            if (withTrial) {
                list.add(() -> false);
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
        return new Price(format(amountMicros, Locale.US), amountMicros);
    }

    @Override
    public String getTitle() {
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
        double months = period.getUnit() == Period.Unit.YEAR ? period.getValue() * 12.0 : period.getValue();
        return format(Math.round(amountMicros / months), locale);
    }
}

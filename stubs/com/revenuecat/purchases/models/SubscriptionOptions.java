// Stand-in for the RevenueCat SDK (not the real library): the options of a subscription product.
package com.revenuecat.purchases.models;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class SubscriptionOptions extends AbstractList<SubscriptionOption> {
    private final List<SubscriptionOption> options;

    public SubscriptionOptions(List<? extends SubscriptionOption> options) {
        this.options = new ArrayList<>(options);
    }

    @Override
    public SubscriptionOption get(int index) {
        return options.get(index);
    }

    @Override
    public int size() {
        return options.size();
    }

    /** The first offer that is not the base plan, or null. */
    public SubscriptionOption getFreeTrial() {
        // Counts any option that is not the base plan; the real freeTrial needs an option with a
        // free phase.
        for (SubscriptionOption o : options) {
            if (!o.isBasePlan()) {
                return o;
            }
        }
        return null;
    }
}

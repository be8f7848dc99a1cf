/*
 * Receives the packages list in the form OfferingsCallback posts it, as a raw Object cast to List.
 * Every result, empty or not, first hides the fragment's spinner.
 */
package app.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Shows the one-time offer: the first package of the "Limited" offering, or the error state when
 * there is none.
 */
public final class LimitedPackagesObserver implements Observer<Object> {
    public final LimitedSubscriptionFragment fragment;

    public LimitedPackagesObserver(LimitedSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List packages = (List) value;
        // The spinner goes in both outcomes, so neither the error nor the offer shows beside it.
        fragment.progressBar.setVisibility(View.GONE);
        if (packages == null || packages.isEmpty()) {
            fragment.showError();
        } else {
            // Any further packages of the offering are ignored.
            fragment.showPackage((com.revenuecat.purchases.Package) packages.get(0));
        }
    }
}

/*
 * Observes the package list LiveData and fills the plan list, and also serves as a LoadingCallback
 * that forwards to the fragment's setLoading. A null or empty list shows the error message. If the
 * first package is an in-app product, showPackage(null) is called, whose catch ends in showError.
 * Otherwise the adapter receives the list, its discount baseline and a default selection, and the
 * fragment shows the selected package before the list is redrawn.
 */
package app.subscription;

import android.view.View;

import androidx.lifecycle.Observer;

import com.revenuecat.purchases.ProductType;

import java.util.List;

public final class PackagesObserver implements Observer, LoadingCallback {
    public final SubscriptionFragment fragment;

    public PackagesObserver(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        this.fragment.setLoading(loading);
    }

    @Override
    public void onChanged(Object obj) {
        List packages = (List) obj;
        SubscriptionFragment fragment = this.fragment;
        // The progress bar is hidden on every update, including failures.
        fragment.progressBar.setVisibility(View.GONE);
        if (packages != null && !packages.isEmpty()) {
            PlanAdapter adapter = fragment.adapter;
            if (!packages.isEmpty() && ((com.revenuecat.purchases.Package) packages.get(0)).getProduct().getType() == ProductType.INAPP) {
                adapter.observer.fragment.showPackage(null);
            } else {
                adapter.packages = packages;
                if (!packages.isEmpty()) {
                    // The first package is always the baseline that PlanAdapter compares discounts
                    // against, whichever row is highlighted.
                    adapter.selectedPackage = (com.revenuecat.purchases.Package) packages.get(0);
                    // With three or more packages the second row is preselected (for example 3
                    // packages give index 1); with one or two the first row is.
                    if (packages.size() > 2) {
                        adapter.selectedIndex = 1;
                    } else {
                        adapter.selectedIndex = 0;
                    }

                    com.revenuecat.purchases.Package selected = (com.revenuecat.purchases.Package) packages.get(adapter.selectedIndex);
                    adapter.observer.fragment.showPackage(selected);
                }

                // Redrawing comes last so that binds read the new packages, baseline and
                // selectedIndex together.
                adapter.notifyDataSetChanged();
            }
        } else {
            fragment.showError();
        }
    }
}

/*
 * Turns the store's offerings answer into a LiveData value, using postValue, which may be called
 * from any thread. Both the success and the error path post, so an observer waiting on the list
 * always gets an answer.
 */
package app.subscription;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback;

/**
 * Hands the packages of the offering named by the tier ("Premium", "Intro", "Limited") to the
 * fragment's view model. A missing offering or a store error posts null, which shows the error
 * state.
 */
public final class OfferingsCallback implements ReceiveOfferingsCallback {
    public final PackagesViewModel viewModel;
    public final String tierName;

    public OfferingsCallback(PackagesViewModel viewModel, String tierName) {
        this.viewModel = viewModel;
        this.tierName = tierName;
    }

    @Override
    public void onReceived(Offerings offerings) {
        // The lookup is by exact offering identifier; a tier name with no such offering gives
        // null.
        Offering offering = offerings.get(tierName);
        // Only the available packages of the matching offering are posted, not the offering
        // itself.
        viewModel.packagesLiveData.postValue(offering != null ? offering.getAvailablePackages() : null);
    }

    @Override
    public void onError(PurchasesError error) {
        viewModel.packagesLiveData.postValue(null);
    }
}

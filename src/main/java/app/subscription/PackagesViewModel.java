/*
 * ViewModel holding the package list that observers render; it outlives recreation of the
 * fragment's view.
 */
package app.subscription;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PackagesViewModel extends ViewModel {
    public final MutableLiveData packagesLiveData = new MutableLiveData();
}

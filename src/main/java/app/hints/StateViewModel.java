package app.hints;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StateViewModel extends ViewModel {

	/**
	 * Raw-typed, so any value can be posted. Held by a ViewModel, it survives configuration
	 * changes.
	 */
	public final MutableLiveData pendingEvent = new MutableLiveData();
}

/*
 * Binder interface for delivering invalidated table names; DESCRIPTOR is the token that marks its
 * transactions.
 */
package app.invalidation;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
	void onInvalidated(String[] tables) throws android.os.RemoteException;
	public static final String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback".replace('$', '.');

}

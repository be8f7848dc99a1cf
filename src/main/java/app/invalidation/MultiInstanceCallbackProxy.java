package app.invalidation;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** @noinspection ALL*/
public final class MultiInstanceCallbackProxy
		implements MultiInstanceInvalidationCallback {

	public IBinder remoteBinder;

	@Override
	public final IBinder asBinder() {
		return remoteBinder;
	}

	@Override
	public final void onInvalidated(String[] tables) throws
			RemoteException {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(MultiInstanceInvalidationCallback.DESCRIPTOR);
			data.writeStringArray(tables);
			// A one-way transaction sends no reply parcel, so the caller does not wait for
			// the remote side.
			remoteBinder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
		} finally {
			// The parcel is recycled even when transact throws.
			data.recycle();
		}
	}
}

/*
 * Binder interface that declares only its DESCRIPTOR token and no methods.
 */
package app.invalidation;

import android.os.IInterface;

public interface MultiInstanceInvalidationService extends IInterface {
	String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationService".replace('$', '.');

}

/*
 * Base for payloads whose whole state is a single Bundle, built either by cloning a
 * ProviderBundle's bundle or by reading it from a parcel, and written back as that one bundle.
 */
package sharing.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelable payload whose data is kept in a bundle.
 */
public abstract class BundlePayload implements Parcelable {

    public final Bundle bundle;

    public BundlePayload(ProviderBundle providerBundle) {
        // Bundle.clone is shallow: adding or removing keys in the source later doesn't reach this
        // payload, but mutable values are shared.
        this.bundle = (Bundle) providerBundle.bundle.clone();
    }

    public BundlePayload(Parcel in) {
        // ProviderBundle's class loader is used to unmarshal any custom values inside the bundle.
        this.bundle = in.readBundle(ProviderBundle.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }
}

/*
 * Adds nothing to BundlePayload: one constructor copies a ProviderBundle's bundle, the other reads
 * the bundle from a parcel, and CREATOR is the Parcelable.Creator used to rebuild instances.
 */
package sharing.payload;

import android.os.Parcel;

import creators.ParcelableCreator;

/**
 * A bundle-backed payload describing an action.
 */
public final class ActionPayload extends BundlePayload {

    public ActionPayload(ProviderBundle providerBundle) {
        super(providerBundle);
    }

    public ActionPayload(Parcel in) {
        super(in);
    }

    public static final Creator<ActionPayload> CREATOR =
            new ParcelableCreator(17);
}

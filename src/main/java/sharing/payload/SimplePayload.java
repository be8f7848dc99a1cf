package sharing.payload;

import android.os.Parcel;

import creators.ParcelableCreator;

/**
 * A bundle-backed payload read from a parcel.
 */
public final class SimplePayload extends BundlePayload {

    /**
     * Only rebuilds from a parcel; the bundle comes back as written.
     */
    public SimplePayload(Parcel in) {
        super(in);
    }

    public static final Creator<SimplePayload> CREATOR =
            new ParcelableCreator(19);
}

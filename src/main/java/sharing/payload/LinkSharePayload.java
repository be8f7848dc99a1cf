/*
 * A parcelable link share that, after the BasePayload fields, moves title, description, image Uri
 * and URL through the parcel in that same order in the Parcel constructor and writeToParcel.
 */
package sharing.payload;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

/**
 * A parcelable payload describing a shared link.
 */
public final class LinkSharePayload extends BasePayload {

    public final String contentTitle;
    public final String contentDescription;
    public final Uri imageUri;
    public final String contentUrl;

    public LinkSharePayload(Parcel in) {
        super(in);
        contentTitle = in.readString();
        contentDescription = in.readString();
        // Parcels carry no field names, so this read order must match the write order in
        // writeToParcel exactly; swapping fields on one side would misread every later value.
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        contentUrl = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The superclass fields go first, mirroring super(in) in the constructor.
        super.writeToParcel(out, flags);
        out.writeString(contentTitle);
        out.writeString(contentDescription);
        out.writeParcelable(imageUri, 0);
        out.writeString(contentUrl);
    }

    public static final Parcelable.Creator<LinkSharePayload> CREATOR =
            new ParcelableCreator(16);
}

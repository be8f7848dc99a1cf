/*
 * A parcelable image payload written as extras bundle, bitmap, Uri, shareable byte and caption,
 * and read back by the Parcel constructor in that exact order.
 */
package sharing.payload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

/**
 * A parcelable payload describing an image given as a bitmap or a Uri,
 * with extras, a shareable flag and a caption.
 */
public final class MediaPayload implements Parcelable {

    public final Bundle extras;
    public final Bitmap image;
    public final Uri imageUri;
    public final boolean shareable;
    public final String caption;

    public MediaPayload(Parcel in) {
        // Read without a class loader, so the extras are unmarshalled with the default one.
        extras = in.readBundle();
        image = in.readParcelable(Bitmap.class.getClassLoader());
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        // The flag travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        shareable = in.readByte() != 0;
        caption = in.readString();
    }

    /**
     * Writes only the extras bundle, which must stay the first value in the parcel because the
     * constructor reads it first.
     */
    public final void writeExtras(Parcel dest, int flags) {
        dest.writeBundle(extras);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        writeExtras(dest, flags);
        // writeParcelable also handles a null bitmap or Uri, which then reads back as null.
        dest.writeParcelable(image, 0);
        dest.writeParcelable(imageUri, 0);
        dest.writeByte((byte) (shareable ? 1 : 0));
        dest.writeString(caption);
    }

    public static final Creator<MediaPayload> CREATOR =
            new ParcelableCreator(20);
}

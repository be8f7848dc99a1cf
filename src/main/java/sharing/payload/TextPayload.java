/*
 * Parcelable holding one string, built either from a PayloadBuilder's text or from a parcel;
 * writeToParcel and the Parcel constructor move only that string.
 */
package sharing.payload;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

/**
 * A parcelable payload holding a single text value.
 */
public final class TextPayload implements Parcelable {

    public final String text;

    public TextPayload(PayloadBuilder builder) {
        // Takes the builder's text when constructed, so assigning a new text to the builder
        // afterwards doesn't change this payload.
        text = builder.text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
    }

    public static final Creator<TextPayload> CREATOR =
            new ParcelableCreator(15);

    public TextPayload(Parcel in) {
        text = in.readString();
    }
}

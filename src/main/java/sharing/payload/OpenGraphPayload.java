/*
 * Open Graph payload that parcels, after the BasePayload fields, an ActionPayload and then an
 * object type string. Reading rebuilds the action from a fresh bundle filled with a copy of the
 * parcelled action's keys, so action never shares its bundle with the intermediate ActionPayload
 * read from the parcel.
 */
package sharing.payload;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelableCreator;

/**
 * A payload carrying an Open Graph action and an object type.
 */
public final class OpenGraphPayload extends BasePayload {

    public final ActionPayload action;
    public final String objectType;

    public OpenGraphPayload(Parcel in) {
        super(in);
        // Starting from an empty bundle means a null action in the parcel still yields a non-null
        // ActionPayload, just with no keys.
        ProviderBundle actionBundle = new ProviderBundle();
        actionBundle.bundle = new Bundle();

        ActionPayload actionPayload = in.readParcelable(ActionPayload.class.getClassLoader());
        if (actionPayload != null) {
            actionBundle.bundle.putAll((Bundle) actionPayload.bundle.clone());
            actionBundle.bundle.putString(
                    "og:type",
                    actionPayload.bundle.getString("og:type"));
        }

        // ActionPayload clones actionBundle once more, so action owns its own copy.
        action = new ActionPayload(actionBundle);
        // Read after the action, matching the order writeToParcel uses.
        objectType = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(action, 0);
        out.writeString(objectType);
    }

    public static final Parcelable.Creator<OpenGraphPayload> CREATOR =
            new ParcelableCreator(18);
}

/*
 * Holds parcelable state made of two ints and a string-to-int map. writeToParcel writes first,
 * second, then the map as a Bundle, so any reader must take them in that order.
 */
package app.intents;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import app.dialogs.ParcelCreator;

public final class IntMapState implements Parcelable {
    public static final Creator<IntMapState> CREATOR = new ParcelCreator(21);

    public int first;
    public int second;
    public HashMap<String, Integer> extras;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.first);
        dest.writeInt(this.second);
        Bundle bundle = new Bundle();
        // extras must be non-null, and a null value fails when it is unboxed for putInt.
        for (String key : extras.keySet()) {
            bundle.putInt(key, extras.get(key));
        }
        dest.writeBundle(bundle);
    }
}

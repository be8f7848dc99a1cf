/*
 * Parcelable record holding a name, a label, a detail text and start and end times as longs;
 * writeToParcel flattens it and the shared ParcelCreator in mode 1 rebuilds it.
 */
package app.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

public final class PackedRecord implements Parcelable {
   public static final Parcelable.Creator<PackedRecord> CREATOR = new ParcelCreator(1);
   public long endTime;
   public String name;
   public String label;
   public String detail;
   public long startTime;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      parcel.writeString(this.label);
      parcel.writeString(this.detail);
      // The write order is name, label, detail, startTime, endTime, which differs from the
      // declaration order; the creator must read fields back in exactly this order.
      parcel.writeLong(this.startTime);
      parcel.writeLong(this.endTime);
   }
}

/*
 * Parcelable holding a version number, an optional byte payload and a flags value, written as
 * three numbered fields inside one object header.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parcels.ParcelableBase;
import writers.ParcelWriter;

public final class VersionedPayload extends ParcelableBase {
   public static final Parcelable.Creator<VersionedPayload> CREATOR = new VersionedPayloadCreator();
   public final int version;
   public final byte[] payload;
   public final int flags;

   public VersionedPayload() {
      // Defaults to version 1, no payload and flags 1.
      this(1, (byte[])null, 1);
   }

   public VersionedPayload(int version, byte[] payload, int flags) {
      this.version = version;
      byte[] copy;
      if (payload == null) {
         copy = null;
      } else {
         // Keeps a copy, so later writes to the caller's array do not change this object; a null
         // payload stays null.
         copy = Arrays.copyOf(payload, payload.length);
      }

      this.payload = copy;
      this.flags = flags;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int writeFlags) {
      int start = ParcelWriter.beginObject(parcel, 20293);
      int value = this.version;
      // header for field 1, four bytes long
      parcel.writeInt(262145);
      parcel.writeInt(value);
      // Field 2 carries the payload; finishObject needs the start position returned by beginObject
      // to close the object.
      ParcelWriter.writeByteArray(parcel, 2, this.payload, false);
      value = this.flags;
      // header for field 3, four bytes long
      parcel.writeInt(262147);
      parcel.writeInt(value);
      ParcelWriter.finishObject(parcel, start);
   }
}

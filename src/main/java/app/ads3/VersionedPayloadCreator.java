/*
 * Rebuilds a VersionedPayload from a Parcel by reading tagged fields until the object's end. Tags
 * 1 and 3 are read as ints and tag 2 as a byte array. Other tags are skipped. Fields that never
 * appear keep 0, null and 0.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class VersionedPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int first = 0;
        byte[] bytes = null;
        int second = 0;
        fields: while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id. For example,
            // a header of 65538 selects case 2.
            switch ((char) header) {
                case 1: {
                    first = ParcelReader.readInt(parcel, header);
                    continue fields;
                }
                case 2: {
                    bytes = ParcelReader.readByteArray(parcel, header);
                    continue fields;
                }
                case 3: {
                    second = ParcelReader.readInt(parcel, header);
                    continue fields;
                }
            }
            // Reached only for ids other than 1, 2 and 3, since every handled case jumps back to
            // the loop with continue.
            ParcelReader.skipField(parcel, header);
        }
        // Checked after the loop, once the position has reached or passed end.
        ParcelReader.checkEnd(parcel, end);
        return new VersionedPayload(first, bytes, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionedPayload[size];
    }
}

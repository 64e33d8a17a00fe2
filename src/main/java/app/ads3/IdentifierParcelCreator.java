/*
 * Rebuilds an IdentifierParcel from a parcel by reading tagged fields until the end position
 * returned by readHeader.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelFields;

public final class IdentifierParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelFields.readHeader(parcel);
        String firstString = null;
        String secondString = null;
        int number = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id: 1 is the int, 2
            // and 3 are the two strings, and any other id is skipped so unknown fields do not stop
            // the read.
            char fieldId = (char) header;
            if (fieldId == 1) {
                number = ParcelFields.readInt(parcel, header);
            } else if (fieldId == 2) {
                firstString = ParcelFields.readString(parcel, header);
            } else if (fieldId != 3) {
                ParcelFields.skipField(parcel, header);
            } else {
                secondString = ParcelFields.readString(parcel, header);
            }
        }
        // Verifies the read stopped at the end; fields never seen stay null or 0.
        ParcelFields.checkEnd(parcel, end);
        return new IdentifierParcel(number, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IdentifierParcel[size];
    }
}

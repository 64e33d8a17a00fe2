/*
 * Parcelable creator that passes the whole parcel to the ParcelledState constructor and makes
 * ParcelledState arrays for newArray.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReaderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelledState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelledState[size];
    }
}

/*
 * Rebuilds an a1_2 from a Parcel. It walks the headers up to the end position from m5.b_2.r, keeps
 * the value whose header's low 16 bits equal 2, and skips the rest, so an absent field leaves 0.
 */
package app.ads2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingleIntParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = m5.b_2.r(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != 2) {
                m5.b_2.q(parcel, header);
            } else {
                value = m5.b_2.n(parcel, header);
            }
        }
        m5.b_2.j(parcel, end);
        return new a1_2(value);
    }

    @Override
    public final Object[] newArray(int i) {
        return new a1_2[i];
    }
}

/*
 * Holds a version and two strings and writes them to an Android Parcel as numbered fields 1, 2 and
 * 3 between ParcelWriter.begin and finish.
 */
package app.ads3;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelableBase;
import writer.ParcelWriter;

public final class IdentifierParcel extends ParcelableBase {
    public static final Parcelable.Creator<IdentifierParcel> CREATOR = new IdentifierParcelCreator();
    public final int version;
    public final String identifier;
    public final String token;

    public IdentifierParcel(int version, String packageName, String advertisingId) {
        this.version = version;
        this.identifier = packageName;
        this.token = advertisingId;
    }

    /**
     * Version defaults to 1.
     */
    public IdentifierParcel(String packageName, String advertisingId) {
        this.version = 1;
        this.identifier = packageName;
        this.token = advertisingId;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // begin returns the start position that finish needs to close the object, so every field
        // must be written between these two calls.
        int start = ParcelWriter.begin(dest, 20293);
        int version = this.version;
        // header of field 1 holding a 4-byte int
        dest.writeInt(262145);
        dest.writeInt(version);
        // The two strings become fields 2 and 3, after the int written as field 1.
        ParcelWriter.writeString(dest, 2, this.identifier, false);
        ParcelWriter.writeString(dest, 3, this.token, false);
        ParcelWriter.finish(dest, start);
    }
}

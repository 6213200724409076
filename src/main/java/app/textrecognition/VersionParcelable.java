/*
 * Carries four int version parts and a long timestamp, and writes them to a Parcel as fields
 * numbered 1 to 5. CREATOR is a ParcelCreator built with 1.
 */
package app.textrecognition;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionParcelable extends A0.a_2 {
    public static final Parcelable.Creator<VersionParcelable> CREATOR = new ParcelCreator(1);
    public final int versionMajor;
    public final int versionMinor;
    public final int versionPatch;
    public final int buildNumber;
    public final long timestamp;

    public VersionParcelable(int versionMajor, int versionMinor, int versionPatch, int buildNumber, long timestamp) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
        this.versionPatch = versionPatch;
        this.buildNumber = buildNumber;
        this.timestamp = timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by L0.Y4.m is passed to L0.Y4.q after the last field, so all fields
        // are written between those two calls. Before each value, L0.Y4.s gets the field number
        // and the value's byte size: 4 for each int and 8 for the long.
        int start = L0.Y4.m(parcel, 20293);
        L0.Y4.s(parcel, 1, 4);
        parcel.writeInt(this.versionMajor);
        L0.Y4.s(parcel, 2, 4);
        parcel.writeInt(this.versionMinor);
        L0.Y4.s(parcel, 3, 4);
        parcel.writeInt(this.versionPatch);
        L0.Y4.s(parcel, 4, 4);
        parcel.writeInt(this.buildNumber);
        L0.Y4.s(parcel, 5, 8);
        parcel.writeLong(this.timestamp);
        L0.Y4.q(parcel, start);
    }
}

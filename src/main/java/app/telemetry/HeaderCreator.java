/*
 * Lets Android rebuild ParcelableHeader objects from a Parcel. The untyped Creator methods forward
 * to typed helpers, and newArray returns an array of nulls of the requested size.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableHeader;

public final class HeaderCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return parseHeader(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newHeaderArray(size);
    }

    public ParcelableHeader parseHeader(Parcel in) {
        return ParcelableHeader.caz(in);
    }

    public ParcelableHeader[] newHeaderArray(int size) {
        return new ParcelableHeader[size];
    }
}

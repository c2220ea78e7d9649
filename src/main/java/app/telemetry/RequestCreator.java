/*
 * Lets Android rebuild ParcelableRequest objects from a Parcel. The untyped Creator methods
 * forward to typed helpers, and newArray returns an array of nulls of the requested size.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableRequest;

public final class RequestCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return parseRequest(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newRequestArray(size);
    }

    public ParcelableRequest parseRequest(Parcel in) {
        return ParcelableRequest.caz(in);
    }

    public ParcelableRequest[] newRequestArray(int size) {
        return new ParcelableRequest[size];
    }
}

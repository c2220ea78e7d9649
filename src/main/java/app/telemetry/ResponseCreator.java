/*
 * Lets Android rebuild NetworkResponse objects from a Parcel. The untyped Creator methods forward
 * to typed helpers, and newArray returns an array of nulls of the requested size.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.NetworkResponse;

public final class ResponseCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return parseResponse(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newResponseArray(size);
    }

    public NetworkResponse parseResponse(Parcel in) {
        return NetworkResponse.caz(in);
    }

    public NetworkResponse[] newResponseArray(int size) {
        return new NetworkResponse[size];
    }
}

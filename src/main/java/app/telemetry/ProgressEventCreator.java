/*
 * Lets Android rebuild DefaultProgressEvent objects from a Parcel. The untyped Creator methods
 * forward to typed helpers, and newArray returns an array of nulls of the requested size.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultProgressEvent;

public final class ProgressEventCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        return parseProgressEvent(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newProgressEventArray(size);
    }

    public DefaultProgressEvent parseProgressEvent(Parcel in) {
        return DefaultProgressEvent.caz(in);
    }

    public DefaultProgressEvent[] newProgressEventArray(int size) {
        return new DefaultProgressEvent[size];
    }
}

/*
 * Parcelable creator that rebuilds DataBuffer objects from a Parcel and allocates DataBuffer
 * arrays of a given size.
 */
package app.telemetry;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DataBuffer(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataBuffer[size];
    }
}

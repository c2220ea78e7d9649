/*
 * Pairs a seconds value with a milliseconds value, read from ts_sec and ts_millisec, and can be
 * passed between Android components as a Parcelable. writeToParcel writes the int and then the
 * long, and the nested Creator reads them back in that order to rebuild the object. CREATOR is the
 * static field Android looks up to find that Creator.
 */
package com.norbefen.money.cn.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TimeInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TimeInfo.Creator();
    @SerializedName("ts_sec")
    private final int ts_sec;
    @SerializedName("ts_millisec")
    private final long ts_millisec;

    public TimeInfo(int ts_sec, long ts_millisec) {
        this.ts_sec = ts_sec;
        this.ts_millisec = ts_millisec;
    }

    public final int getTsSec() {
        return this.ts_sec;
    }

    public final long getTsMillisec() {
        return this.ts_millisec;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof TimeInfo) {
                TimeInfo other = (TimeInfo) object;
                if (this.ts_sec == other.ts_sec && this.ts_millisec == other.ts_millisec) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For ts_sec 2 and ts_millisec 5, the hash is 2*31 + 5 = 67.
        return this.ts_sec * 31 + Long.hashCode(this.ts_millisec);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.ts_sec + StringDecryptor.decode("") + this.ts_millisec + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.requireNonNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(this.ts_sec);
        parcel.writeLong(this.ts_millisec);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.requireNonNull(parcel, StringDecryptor.decode(""));
            // Arguments are evaluated left to right, so readInt takes the seconds before readLong
            // takes the milliseconds, in the same order writeToParcel wrote them; swapping the two
            // reads would misread the parcel.
            return new TimeInfo(parcel.readInt(), parcel.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            return new TimeInfo[size];
        }
    }
}

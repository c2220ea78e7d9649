/*
 * Immutable lock-screen config reply: whether the feature is enabled, and a next interval. Gson
 * reads these from "enable" and "next_interval", and the object can be passed between components
 * as a Parcelable. writeToParcel writes the boolean as an int and then the long, and Creator reads
 * them back in that same order, so both must change together.
 */
package com.norbefen.money.cn.lockscreen.bean;

import app.telemetry.Preconditions2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class LSConfigResp implements Parcelable {
    @SerializedName(value = "enable")
    private final boolean enable;
    @SerializedName(value = "next_interval")
    private final long nextInterval;


    public final boolean isEnable() {
        return this.enable;
    }

    public final long getNextInterval() {
        return this.nextInterval;
    }

    public LSConfigResp(boolean enable, long nextInterval) {
        this.enable = enable;
        this.nextInterval = nextInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LSConfigResp) {
                LSConfigResp resp = (LSConfigResp) other;
                // Both fields must match, so the same flag with a different interval is unequal.
                if (this.enable == resp.enable && this.nextInterval == resp.nextInterval) {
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
        boolean flag = this.enable;
        int enableHash = flag ? 1 : 0;
        // For example, enable=true and nextInterval=5 give 1*31 + 5 = 36.
        return (enableHash * 31 + Long.hashCode(this.nextInterval));

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decode(""));
        sb.append(this.enable);
        sb.append(StringDecryptor.decode(""));

        sb.append(this.nextInterval);
        sb.append(StringDecryptor.decode(""));
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
        // A Parcel has no boolean slot here, so the flag travels as 1 or 0.
        parcel.writeInt(this.enable ? 1 : 0);
        parcel.writeLong(this.nextInterval);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
            // Arguments are evaluated left to right, so the int is read before the long, matching
            // the write order. Any nonzero int reads as true.
            return new LSConfigResp(parcel.readInt() != 0, parcel.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            // A typed array, so callers that expect LSConfigResp[] can use it directly.
            return new LSConfigResp[size];
        }
    }

}

/*
 * Holds a single count mapped from the stealable_times JSON key and passed between components as a
 * Parcelable made of one int. The no-argument constructor goes through the mask constructor so
 * that the count defaults to 0. Equality and hashing both use only that count.
 */
package com.norbefen.money.cn.range.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StealingResultInfo implements Parcelable {

    @SerializedName("stealable_times")
    private final int stealable_times;

    public StealingResultInfo(int stealable_times) {
        this.stealable_times = stealable_times;
    }

    // Bit 0 of mask selects the default value 0 for stealable_times.
    public StealingResultInfo(int stealable_times, int mask, DefaultConstructorMarker marker) {
        // With mask 0 the given value is kept, so (5, 0, null) yields 5. The marker argument is
        // never read.
        this((mask & 1) != 0 ? 0 : stealable_times);
    }

    public final int getStealableTimes() {
        return this.stealable_times;
    }

    /**
     * Traced: 1 & 1 is 1, so the mask constructor replaces the first argument with 0 and
     * stealable_times ends up 0.
     */
    public StealingResultInfo() {
        this(0, 1, null);
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StealingResultInfo)) {
                return false;
            }

            StealingResultInfo otherInfo = (StealingResultInfo) other;
            if (this.stealable_times != otherInfo.stealable_times) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return stealable_times;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + stealable_times + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(stealable_times);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // The single int written by writeToParcel is the whole payload, so one readInt
            // restores the object.
            return new StealingResultInfo(parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new StealingResultInfo[size];
        }
    }
}

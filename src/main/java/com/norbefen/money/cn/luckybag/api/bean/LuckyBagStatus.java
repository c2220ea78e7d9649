/*
 * Wraps a single int status code so it can be passed between Android components as a Parcelable.
 * The constants name the codes 0 through 4, but the constructor accepts any int without checking.
 * writeToParcel writes the one int and the nested Creator reads one int back, so both sides must
 * keep the same field order if fields are ever added. The Companion holds no state and only
 * mirrors a Kotlin companion object.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LuckyBagStatus implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR by reflection to rebuild instances, so
     * this name and modifier must stay.
     */
    public static final Parcelable.Creator CREATOR = new LuckyBagStatus.Creator();

    public static final Companion Companion = new Companion(null);
    public static final int STATUS_ACCALIMED = 1;
    public static final int STATUS_CAN_OPEN = 2;
    public static final int STATUS_OPENED = 3;
    public static final int STATUS_UNACCALIMED = 0;
    public static final int STATUS_UNSUPPORTED = 4;
    private final int status;

    public final int getStatus() {
        return this.status;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.status + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof LuckyBagStatus) && this.status == ((LuckyBagStatus) other).status;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.status;
    }

    public LuckyBagStatus(int status) {
        this.status = status;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // The status is the only value written; createFromParcel must read exactly this one int.
        parcel.writeInt(this.status);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Reading via the public constructor means a parcelled code outside 0 to 4 comes back
            // unchanged.
            return new LuckyBagStatus(parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            // The array starts filled with nulls; Android fills it when unparcelling arrays of
            // this type.
            return new LuckyBagStatus[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only lets the static Companion field be
         * built from outside the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

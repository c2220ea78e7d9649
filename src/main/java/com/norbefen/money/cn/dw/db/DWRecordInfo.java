/*
 * Holds one record made of an int id, a day string and a creation time stored as a long. It is
 * written to a parcel in the order id, day, time, and Creator reads it back in that same order. A
 * second constructor, taking a bitmask and a DefaultConstructorMarker, fills in defaults and then
 * delegates to the primary one. equals and hashCode use all three fields.
 */
package com.norbefen.money.cn.dw.db;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DWRecordInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    private final int id;
    private String day;
    private long creatTime;

    public final String getDay() {
        return this.day;
    }

    public DWRecordInfo(int id, String day, long creatTime) {
        Preconditions2.checkNotNull(day, StringDecryptor.decode(""));
        this.id = id;
        this.day = day;
        this.creatTime = creatTime;
    }

    // Substitutes defaults for the arguments whose bits are set in mask.
    public DWRecordInfo(int id, String day, long creatTime, int mask, DefaultConstructorMarker marker) {
        // Bit 1 resets id to 0 and bit 4 resets creatTime to 0L; day is always passed through and
        // still meets the null check. For example, mask 5 with id 7 and time 99 builds (0, day,
        // 0L).
        this((mask & 1) != 0 ? 0 : id, day, (mask & 4) != 0 ? 0L : creatTime);
    }

    public final int getId() {
        return this.id;
    }

    public final long getCreatTime() {
        return this.creatTime;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.creatTime + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof DWRecordInfo) {
            DWRecordInfo info = (DWRecordInfo) o;
            // A difference in any one of the three fields makes the objects unequal.
            if (this.id != info.id || !Preconditions2.areEqual(this.day, info.day)
                    || this.creatTime != info.creatTime) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(this.id);
        parcel.writeString(this.day);
        parcel.writeLong(this.creatTime);
    }

    @Override
    public int hashCode() {
        int result = this.id;
        int base = result * 31;
        String dayValue = this.day;
        // Computes (id*31 + h(day))*31 + Long.hashCode(creatTime), with a null day counting as 0;
        // Long.hashCode XORs the high and low 32 bits. For id 2, a null day and time 5 this gives
        // (62 + 0)*31 + 5 = 1927.
        return (base + (dayValue != null ? dayValue.hashCode() : 0)) * 31
                + Long.hashCode(this.creatTime);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Arguments are evaluated left to right, which matches the int, string, long order
            // used by writeToParcel.
            return new DWRecordInfo(parcel.readInt(), parcel.readString(), parcel.readLong());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DWRecordInfo[size];
        }
    }
}

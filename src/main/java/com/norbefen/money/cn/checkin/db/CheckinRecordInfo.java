/*
 * A value holding a check-in record's id, type and creation time, compared and hashed over all
 * three fields. It is Parcelable: writeToParcel writes id, type, creatTime in that order, and the
 * Creator reads them back in the same order to rebuild an equal instance.
 */
package com.norbefen.money.cn.checkin.db;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CheckinRecordInfo implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CheckinRecordInfo.Creator();
    private long creatTime;
    private final int id;
    private int type;

    public final int getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final long getCreatTime() {
        return this.creatTime;
    }

    @Override
    public String toString() {
        // The text shows id and creatTime but not type, so two records differing only in type
        // print alike.
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.creatTime + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CheckinRecordInfo) {
            CheckinRecordInfo checkinRecordInfo = (CheckinRecordInfo) obj;
            // Equal only when id, type and creatTime all match.
            if (!(this.id == checkinRecordInfo.id) || !(this.type == checkinRecordInfo.type) || !(this.creatTime == checkinRecordInfo.creatTime)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, id 2, type 3, creatTime 5 gives ((2*31)+3)*31 = 2015, plus Long.hashCode(5)
        // = 5, for 2020.
        int i = ((this.id * 31) + this.type) * 31;
        long j = this.creatTime;
        return i + Long.hashCode(j);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        // This write order must match the read order in Creator.createFromParcel.
        parcel.writeInt(this.id);
        parcel.writeInt(this.type);
        parcel.writeLong(this.creatTime);
    }

    public CheckinRecordInfo(int id, int type, long creatTime) {
        this.id = id;
        this.type = type;
        this.creatTime = creatTime;
    }

    // Bits in mask select the default value for id (1) and creatTime (4).
    public CheckinRecordInfo(int id, int type, long creatTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 sets bits 1 and 4, so id and creatTime become 0 while type is kept.
        this((mask & 1) != 0 ? 0 : id, type, (mask & 4) != 0 ? 0L : creatTime);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final CheckinRecordInfo createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so the reads follow the write order: id,
            // type, creatTime.
            return new CheckinRecordInfo(parcel.readInt(), parcel.readInt(), parcel.readLong());
        }

        @Override
        public final CheckinRecordInfo[] newArray(int i) {
            // Returns an array of i null slots for the Parcel framework to fill.
            return new CheckinRecordInfo[i];
        }
    }
}

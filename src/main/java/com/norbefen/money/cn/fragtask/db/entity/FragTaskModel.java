/*
 * Holds one fragment-task row: an integer id, a flag for whether the fragment was got, a day
 * string and a creation time as a long. Only the flag can change after construction, through
 * setGetFrag. Instances travel between Android components as Parcelables: writeToParcel writes the
 * four fields in a fixed order and the nested creator reads them back in that same order, so both
 * sides must change together. equals and hashCode both use all four fields.
 */
package com.norbefen.money.cn.fragtask.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.DateUtils3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FragTaskModel implements Parcelable {
    public static final Parcelable.Creator<FragTaskModel> CREATOR = new FragTaskModelCreator();
    private final int id;
    private boolean isGetFrag;
    private String day;
    private long creatTime;

    public FragTaskModel(int id, boolean isGetFrag, String day, long creatTime) {
        Preconditions2.checkNotNullParameter(day, StringDecryptor.decrypt(""));
        this.id = id;
        this.isGetFrag = isGetFrag;
        this.day = day;
        this.creatTime = creatTime;
    }

    public final int getId() {
        return id;
    }

    public final boolean isGetFrag() {
        return isGetFrag;
    }

    /**
     * Changing the flag changes what equals and hashCode return, so a model should not be changed
     * while it is a key in a hash-based collection.
     */
    public final void setGetFrag(boolean isGetFrag) {
        this.isGetFrag = isGetFrag;
    }

    public final String getDay() {
        return day;
    }

    // Default-argument constructor: bit 1 of the mask defaults id, bit 8 defaults creatTime.
    public FragTaskModel(int id, boolean isGetFrag, String day, long creatTime, int mask,
                         DefaultConstructorMarker marker) {
        // Each masked bit replaces its argument with zero. For example, mask 9 (bits 1 and 8)
        // gives id 0 and creatTime 0, while isGetFrag and day always pass through unchanged.
        this((mask & 1) != 0 ? 0 : id, isGetFrag, day, (mask & 8) != 0 ? 0L : creatTime);
    }

    public final long getCreatTime() {
        return creatTime;
    }

    @Override
    public String toString() {
        // Joins each field after a decrypted label and shows creatTime through DateUtils3 instead
        // of as the raw long.
        return StringDecryptor.decrypt("") + id + StringDecryptor.decrypt("") + isGetFrag
                + StringDecryptor.decrypt("") + day + StringDecryptor.decrypt("")
                + DateUtils3.instance.formatDateTime(creatTime) + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FragTaskModel) {
                FragTaskModel model = (FragTaskModel) other;
                if (id == model.id && isGetFrag == model.isGetFrag && Preconditions2.areEqual(day, model.day)
                        && creatTime == model.creatTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = id * 31;
        int isGetFrag = this.isGetFrag ? 1 : 0;
        // The flag adds 1 when true and 0 when false. Example: id 2, flag true, null day and
        // creatTime 0 give (62+1)*31 = 1953, then 1953*31 + 0 = 60543.
        int result1 = (result + (isGetFrag != 0 ? 1 : isGetFrag)) * 31;
        String day = this.day;
        return (result1 + (day != null ? day.hashCode() : 0)) * 31 + Long.hashCode(creatTime);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
        parcel.writeInt(id);
        // The boolean is written as the int 1 or 0 because the creator decodes it with readInt()
        // != 0.
        parcel.writeInt(isGetFrag ? 1 : 0);
        parcel.writeString(day);
        parcel.writeLong(creatTime);
    }

    public static final class FragTaskModelCreator implements Parcelable.Creator<FragTaskModel> {

        @Override
        public final FragTaskModel createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
            FragTaskModel model;
            // Java evaluates arguments left to right, so the reads take id, flag, day and
            // creatTime in exactly the order writeToParcel wrote them.
            model = new FragTaskModel(parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readLong());
            return model;
        }

        @Override
        public final FragTaskModel[] newArray(int size) {
            return new FragTaskModel[size];
        }
    }
}

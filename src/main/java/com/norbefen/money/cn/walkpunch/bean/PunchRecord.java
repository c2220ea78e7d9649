/*
 * Represents one check-in entry from the check_in_records JSON array: its date, time and recorded
 * step count. Instances are immutable and Parcelable. PunchPlanResp writes and reads them inside
 * its own Parcel layout, so the string, string, int order used here is shared with that class.
 */
package com.norbefen.money.cn.walkpunch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/*
打卡记录
 */

public final class PunchRecord implements Parcelable {
    /**
     * Android finds this static CREATOR by name. PunchPlanResp.Creator also calls it directly once
     * for each record in its list.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("check_in_date")
    private final String checkInDate;
    @SerializedName("check_in_time")
    private final String checkInTime;
    @SerializedName("steps")
    private final int steps;

    /**
     * The date and time strings are passed to Preconditions2.checkNotNull. steps is stored as
     * given, with no range check.
     */
    public PunchRecord(String checkInDate, String checkInTime, int steps) {
        Preconditions2.checkNotNull(checkInDate, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(checkInTime, StringDecryptor.decode(""));
        this.checkInDate = checkInDate;
        this.checkInTime = checkInTime;
        this.steps = steps;
    }

    public final String getCheckInDate() {
        return this.checkInDate;
    }

    public final int getSteps() {
        return this.steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchRecord) {
                PunchRecord record = (PunchRecord) other;
                if (Preconditions2.equal((Object) this.checkInDate, (Object) record.checkInDate) && Preconditions2.equal((Object) this.checkInTime, (Object) record.checkInTime) && this.steps == record.steps) {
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
        String text = this.checkInDate;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.checkInTime;
        // With date hash d and time hash t, the result is (d*31 + t)*31 + steps. For example, d =
        // 1, t = 2 and steps = 5000 give 33*31 + 5000 = 6023.
        return (result + (text != null ? text.hashCode() : 0)) * 31 + this.steps;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.checkInDate + StringDecryptor.decode("") + this.checkInTime + StringDecryptor.decode("") + this.steps + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // Creator.createFromParcel reads date, time and steps in this exact order, and this order
        // is nested inside PunchPlanResp's layout.
        parcel.writeString(this.checkInDate);
        parcel.writeString(this.checkInTime);
        parcel.writeInt(this.steps);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Arguments are evaluated left to right, so the first readString returns the date and
            // the second returns the time, matching the write order.
            return new PunchRecord(parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PunchRecord[size];
        }
    }

}

/*
 * Carries the user's plan state from the plan-status endpoint: a status string, the check_in flag,
 * total check-in days, an optional PlanInfo, the PunchRecord list and whether a next plan exists.
 * As a Parcelable it can travel between Android components, and writeToParcel and the nested
 * Creator share one layout. In that layout each nullable Boolean or PlanInfo is preceded by a 1/0
 * presence flag, and the record list by its size. Nested PlanInfo and PunchRecord objects are
 * written with their own writeToParcel and read back through their CREATOR fields, so their
 * layouts become part of this one.
 */
package com.norbefen.money.cn.walkpunch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PunchPlanResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("plan_status")
    private final String planStatus;
    /**
     * This is a boxed Boolean so that a missing check_in key stays null rather than false. The
     * Parcel code keeps null distinct from false.
     */
    @SerializedName("check_in")
    private final Boolean checkIn;
    @SerializedName("check_in_total_days")
    private final int checkInTotalDays;
    @SerializedName("plan_info")
    private final PlanInfo planInfo;
    @SerializedName("check_in_records")
    private final List<PunchRecord> punchRecords;
    @SerializedName("has_next_plan")
    private final Boolean hasNextPlan;

    /**
     * Only planStatus and punchRecords are passed to Preconditions2.checkNotNull. checkIn,
     * planInfo and hasNextPlan may be null, and the Parcel methods handle that with presence
     * flags.
     */
    public PunchPlanResp(String planStatus, Boolean checkIn, int checkInTotalDays, PlanInfo planInfo, List<PunchRecord> punchRecords, Boolean hasNextPlan) {
        Preconditions2.checkNotNull(planStatus, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(punchRecords, StringDecryptor.decode(""));
        this.planStatus = planStatus;
        this.checkIn = checkIn;
        this.checkInTotalDays = checkInTotalDays;
        this.planInfo = planInfo;
        this.punchRecords = punchRecords;
        this.hasNextPlan = hasNextPlan;
    }

    public final String getPlanStatus() {
        return this.planStatus;
    }

    public final Boolean getCheckIn() {
        return this.checkIn;
    }

    public final int getCheckInTotalDays() {
        return this.checkInTotalDays;
    }

    public final PlanInfo getPlanInfo() {
        return this.planInfo;
    }

    public final List<PunchRecord> getPunchRecords() {
        return this.punchRecords;
    }

    public final Boolean getHasNextPlan() {
        return this.hasNextPlan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchPlanResp) {
                PunchPlanResp resp = (PunchPlanResp) other;
                if (Preconditions2.equal((Object) this.planStatus, (Object) resp.planStatus) && Preconditions2.equal(this.checkIn, resp.checkIn) && this.checkInTotalDays == resp.checkInTotalDays && Preconditions2.equal(this.planInfo, resp.planInfo) && Preconditions2.equal(this.punchRecords, resp.punchRecords) && Preconditions2.equal(this.hasNextPlan, resp.hasNextPlan)) {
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
        String status = this.planStatus;
        int result = (status != null ? status.hashCode() : 0) * 31;
        Boolean flag = this.checkIn;
        // A Boolean contributes Boolean.hashCode, which is 1231 for true and 1237 for false, or 0
        // when null, so all three states hash differently.
        int withDays = ((result + (flag != null ? flag.hashCode() : 0)) * 31 + this.checkInTotalDays) * 31;
        PlanInfo info = this.planInfo;
        int withInfo = (withDays + (info != null ? info.hashCode() : 0)) * 31;
        List<PunchRecord> records = this.punchRecords;
        withInfo = (withInfo + (records != null ? records.hashCode() : 0)) * 31;
        flag = this.hasNextPlan;
        return withInfo + (flag != null ? flag.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.planStatus + StringDecryptor.decode("") + this.checkIn + StringDecryptor.decode("") + this.checkInTotalDays + StringDecryptor.decode("") + this.planInfo + StringDecryptor.decode("") + this.punchRecords + StringDecryptor.decode("") + this.hasNextPlan + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeString(this.planStatus);
        // Nullable Boolean encoding: true writes 1 then 1, false writes 1 then 0, and null writes
        // only 0. createFromParcel reads the flag first and reads a value only when the flag is
        // nonzero.
        Boolean flag = this.checkIn;
        if (flag != null) {
            parcel.writeInt(1);
            parcel.writeInt(flag ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.checkInTotalDays);
        PlanInfo info = this.planInfo;
        // The optional PlanInfo uses the same presence flag. When the flag is 1, its five fields
        // follow inline.
        if (info != null) {
            parcel.writeInt(1);
            info.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        List<PunchRecord> records = this.punchRecords;
        // The size goes first so the reader knows how many records follow. For example, two
        // records write 2, then each record's date, time and steps. punchRecords must be non-null
        // here because size() is called on it.
        parcel.writeInt(records.size());

        for (PunchRecord record : records) {
            record.writeToParcel(parcel, 0);
        }

        flag = this.hasNextPlan;
        if (flag != null) {
            parcel.writeInt(1);
            parcel.writeInt(flag ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            String status = parcel.readString();
            // The reads mirror writeToParcel field by field. Skipping or reordering any read would
            // shift every later value.
            int checkInPresent = parcel.readInt();
            Boolean nextPlan = null;
            Boolean checkIn = null;
            // A zero flag means the writer stored null. No value int follows, and checkIn stays
            // null.
            if (checkInPresent != 0) {
                checkIn = parcel.readInt() != 0;
            }

            int totalDays = parcel.readInt();
            PlanInfo info = null;
            if (parcel.readInt() != 0) {
                info = (PlanInfo) PlanInfo.CREATOR.createFromParcel(parcel);
            }

            int count = parcel.readInt();
            // The list is pre-sized with count. The loop counts down to zero, so a count of 0
            // yields an empty list, not null.
            List<PunchRecord> records = new ArrayList<>(count);
            for (; count != 0; --count) {
                records.add((PunchRecord) PunchRecord.CREATOR.createFromParcel(parcel));
            }

            // hasNextPlan is the last value in the layout, so it is read only after all records
            // have been consumed.
            if (parcel.readInt() != 0) {
                nextPlan = parcel.readInt() != 0;
            }

            return new PunchPlanResp(status, checkIn, totalDays, info, records, nextPlan);
        }

        @Override
        public final Object[] newArray(int size) {
            return new PunchPlanResp[size];
        }
    }

}

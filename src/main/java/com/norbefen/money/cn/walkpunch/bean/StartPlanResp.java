/*
 * Receives a plan's state: a status string, a check-in flag, a total count of check-in days, plan
 * details, a list of check-in records and a next-plan flag. The class has no setters and no
 * constructor that takes values, so Gson fills the private fields by their serialized names.
 * Getters expose every field except the status. Equality compares all six fields, and any of them
 * except the boolean and the int may be null.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StartPlanResp {
    @SerializedName("plan_status")
    private String planStatus;

    @SerializedName("check_in")
    private boolean checkIn;

    @SerializedName("check_in_total_days")
    private int checkInTotalDays;

    @SerializedName("plan_info")
    private PlanInfo planInfo;

    @SerializedName("check_in_records")
    private List<PunchRecord> punchRecords;

    @SerializedName("has_next_plan")
    private Boolean hasNextPlan;

    public final boolean getCheckIn() {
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

    /**
     * The flag is a boxed Boolean, so an absent has_next_plan stays null instead of defaulting to
     * false.
     */
    public final Boolean getHasNextPlan() {
        return this.hasNextPlan;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.planStatus + StringDecryptor.decode("") + this.checkIn + StringDecryptor.decode("") + this.checkInTotalDays + StringDecryptor.decode("") + this.planInfo + StringDecryptor.decode("") + this.punchRecords + StringDecryptor.decode("") + this.hasNextPlan + StringDecryptor.decode("");
    }

    public int hashCode() {
        String status = this.planStatus;
        int statusHash = (status != null ? status.hashCode() : 0) * 31;
        // The fields fold in declaration order as result*31 + next, with checkIn counted as 1 or 0
        // and each null object as 0.
        int result = statusHash + (this.checkIn ? 1 : 0);

        int days = this.checkInTotalDays;
        PlanInfo info = this.planInfo;
        result = (result * 31 + days) * 31 + (info != null ? info.hashCode() : 0);
        List records = this.punchRecords;
        // The trailing multiply by 31 belongs to the last step, so hasNextPlan is added only after
        // the list hash has been scaled.
        result = (result * 31 + (records != null ? records.hashCode() : 0)) * 31;
        Boolean hasNext = this.hasNextPlan;
        return result + (hasNext != null ? hasNext.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StartPlanResp) {
                StartPlanResp other = (StartPlanResp) o;
                if (Preconditions2.areEqual(this.planStatus, other.planStatus) && this.checkIn == other.checkIn && this.checkInTotalDays == other.checkInTotalDays && Preconditions2.areEqual(this.planInfo, other.planInfo) && Preconditions2.areEqual(this.punchRecords, other.punchRecords) && Preconditions2.areEqual(this.hasNextPlan, other.hasNextPlan)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

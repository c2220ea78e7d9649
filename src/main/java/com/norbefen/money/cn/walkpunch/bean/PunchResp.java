/*
 * Receives the reply to a check-in call and binds the same JSON keys as PunchPlanResp. Unlike that
 * class, its fields are mutable, filled by Gson reflection, and have no constructor checks or
 * Parcel support. check_in is a primitive boolean here, so a missing key reads as false rather
 * than null.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PunchResp  {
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

    public final String getPlanStatus() {
        return this.planStatus;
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

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchResp) {
                PunchResp resp = (PunchResp) other;
                if (Preconditions2.equal((Object) this.planStatus, (Object) resp.planStatus) && this.checkIn == resp.checkIn && this.checkInTotalDays == resp.checkInTotalDays && Preconditions2.equal(this.planInfo, resp.planInfo) && Preconditions2.equal(this.punchRecords, resp.punchRecords) && Preconditions2.equal(this.hasNextPlan, resp.hasNextPlan)) {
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
        // The primitive checkIn hashes as 1 or 0, not Boolean's 1231/1237. Its hash therefore
        // differs from a PunchPlanResp holding the same data, though the instanceof test already
        // keeps the two classes from being equal.
        int checkInHash = this.checkIn ? 1 : 0;

        result = (result + checkInHash) * 31 + this.checkInTotalDays;
        PlanInfo info = this.planInfo;
        result = (result * 31 + (info != null ? info.hashCode() : 0)) * 31;
        List<PunchRecord> records = this.punchRecords;
        result = (result + (records != null ? records.hashCode() : 0)) * 31;
        Boolean nextPlan = this.hasNextPlan;
        // hasNextPlan stays boxed: null adds 0, while true and false add their Boolean.hashCode
        // values.
        return result + (nextPlan != null ? nextPlan.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.planStatus + StringDecryptor.decode("") + this.checkIn + StringDecryptor.decode("") + this.checkInTotalDays + StringDecryptor.decode("") + this.planInfo + StringDecryptor.decode("") + this.punchRecords + StringDecryptor.decode("") + this.hasNextPlan + StringDecryptor.decode("");
    }

}

/*
 * Response that Gson fills from the activity_key, awarded_prizes and updated_task_info JSON keys.
 * No constructor or setter assigns these fields, so any key missing from the JSON leaves its field
 * null. Callers read the awarded prizes, the refreshed task item and the activity key through the
 * getters, and value equality and hashing cover all three fields.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DoTaskDailyDivInfoResp {
    @SerializedName("activity_key")
    private String activityKey;
    /**
     * The Java name differs from the JSON key: this list is read from awarded_prizes, not from
     * award_prize_units as in AwardTaskExtraResp.
     */
    @SerializedName("awarded_prizes")
    private List<PrizeInfo> awardPrizeUnits;
    @SerializedName("updated_task_info")
    private GetTaskDailyDivItem updatedTaskInfo;

    public final List<PrizeInfo> getAwardPrizeUnits() {
        return this.awardPrizeUnits;
    }

    public final GetTaskDailyDivItem getUpdatedTaskInfo() {
        return this.updatedTaskInfo;
    }

    public final String getActivityKey() {
        return this.activityKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DoTaskDailyDivInfoResp) {
                DoTaskDailyDivInfoResp rp = (DoTaskDailyDivInfoResp) other;
                return Preconditions2.areEqual(this.awardPrizeUnits, rp.awardPrizeUnits) && Preconditions2.areEqual(this.updatedTaskInfo, rp.updatedTaskInfo) && Preconditions2.areEqual((Object) this.activityKey, (Object) rp.activityKey);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PrizeInfo> list = this.awardPrizeUnits;
        // Hashes in the order prizes, task info, activity key, which differs from the field
        // declaration order. equals checks in the same order, and any null field adds 0.
        int result = (list != null ? list.hashCode() : 0) * 31;
        GetTaskDailyDivItem getTaskDailyDivItem = this.updatedTaskInfo;
        int result2 = (result + (getTaskDailyDivItem != null ? getTaskDailyDivItem.hashCode() : 0)) * 31;
        String str = this.activityKey;
        return result2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.awardPrizeUnits + StringDecryptor.decode("") + this.updatedTaskInfo + StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("");
    }
}

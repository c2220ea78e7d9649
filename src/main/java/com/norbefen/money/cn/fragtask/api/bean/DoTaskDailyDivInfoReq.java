/*
 * Request body carrying a task key, a coin task group id, an activity key and an A/B group, which
 * Gson writes under snake_case JSON names. All four fields are final and set once in the
 * constructor. Only the task key is checked there. equals, hashCode and toString cover all four
 * fields in the same order.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DoTaskDailyDivInfoReq {
    @SerializedName("task_key")
    private final String taskKey;
    @SerializedName("coin_task_group_id")
    private final int coinTaskGroupId;
    @SerializedName("activity_key")
    private final String activityKey;
    @SerializedName("ab_group")
    private final TaskAdGroup abGroup;

    /**
     * Only taskKey is passed to Preconditions2.checkNotNull before assignment. activityKey and
     * abGroup are stored as given and may be null, which is why hashCode guards both.
     */
    public DoTaskDailyDivInfoReq(String taskKey, int coinTaskGroupId, String activityKey, TaskAdGroup abGroup) {
        Preconditions2.checkNotNull(taskKey, StringDecryptor.decode(""));
        this.taskKey = taskKey;
        this.coinTaskGroupId = coinTaskGroupId;
        this.activityKey = activityKey;
        this.abGroup = abGroup;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DoTaskDailyDivInfoReq) {
                DoTaskDailyDivInfoReq req = (DoTaskDailyDivInfoReq) other;
                return Preconditions2.areEqual((Object) this.taskKey, (Object) req.taskKey) && this.coinTaskGroupId == req.coinTaskGroupId && Preconditions2.areEqual((Object) this.activityKey, (Object) req.activityKey) && Preconditions2.areEqual(this.abGroup, req.abGroup);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.taskKey;
        // Uses the usual 31-multiplier chain, with each null field counting as 0. For taskKey "a"
        // (hash 97), group id 2 and both other fields null, the result is ((97*31+2)*31)*31 =
        // 2891649.
        int result = (((str != null ? str.hashCode() : 0) * 31) + this.coinTaskGroupId) * 31;
        String str2 = this.activityKey;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        TaskAdGroup taskAdGroup = this.abGroup;
        return result2 + (taskAdGroup != null ? taskAdGroup.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.taskKey + StringDecryptor.decode("") + this.coinTaskGroupId + StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.abGroup + StringDecryptor.decode("");
    }
}

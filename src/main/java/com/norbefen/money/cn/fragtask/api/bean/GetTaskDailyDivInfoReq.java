/*
 * Builds the request body for the daily task information call. It carries two int group ids, a
 * list of task keys and an A/B group. The constructor rejects a null key list and then fixes all
 * four fields. Equality and hashing treat the request as a plain value across every field.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GetTaskDailyDivInfoReq {
    @SerializedName("coin_task_group_id")
    private final int coinTaskGroupId;
    @SerializedName("wish_group_id")
    private final int wishGroupId;
    /**
     * Named taskIds in Java but serialized under task_keys, so renaming it in Java leaves the JSON
     * unchanged.
     */
    @SerializedName("task_keys")
    private final List<String> taskIds;
    @SerializedName("ab_group")
    private final TaskAdGroup abGroup;

    public GetTaskDailyDivInfoReq(int coinTaskGroupId, int wishGroupId, List<String> taskIds, TaskAdGroup abGroup) {

        // Only the key list is checked here; abGroup may still be null, and the ints need no
        // check.
        Preconditions2.checkNotNull(taskIds, StringDecryptor.decrypt(""));

        // The list is stored by reference, so changing it after construction changes the request
        // that gets sent.
        this.coinTaskGroupId = coinTaskGroupId;
        this.wishGroupId = wishGroupId;
        this.taskIds = taskIds;
        this.abGroup = abGroup;

    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetTaskDailyDivInfoReq)) return false;

        GetTaskDailyDivInfoReq that = (GetTaskDailyDivInfoReq) other;
        return coinTaskGroupId == that.coinTaskGroupId &&
                wishGroupId == that.wishGroupId &&
                Preconditions2.isEqual(taskIds, that.taskIds) &&
                Preconditions2.isEqual(abGroup, that.abGroup);
    }

    @Override
    public int hashCode() {
        // Starts from the first int directly rather than a field hash; for example, ids 1 and 2
        // with a null list and null group give ((1*31+2)*31+0)*31+0 = 31713.
        int result = coinTaskGroupId;
        result = 31 * result + wishGroupId;
        result = 31 * result + (taskIds != null ? taskIds.hashCode() : 0);
        result = 31 * result + (abGroup != null ? abGroup.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + coinTaskGroupId + StringDecryptor.decrypt("") + wishGroupId + StringDecryptor.decrypt("") + taskIds + StringDecryptor.decrypt("") + abGroup + StringDecryptor.decrypt("");
    }
}

/*
 * Request body for the task award endpoint, naming the activity and the task to claim; Gson writes
 * the two final fields under activity_key and task_key.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 任务奖励领取请求
 */
public final class WishLampTasksAwardResp {

    @SerializedName("activity_key")
    private final String activityKey;

    @SerializedName("task_key")
    private final String taskKey;

    /**
     * @param activityKey 活动项目标识符。
     * @param taskKey 任务项目标识符。
     */
    public WishLampTasksAwardResp(String activityKey, String taskKey) {
        // Both keys go through Preconditions2.checkNotNull before assignment, and the fields are
        // final, so a request cannot be retargeted after construction.
        Preconditions2.checkNotNull(activityKey, StringDecryptor.DECRYPT(""));
        Preconditions2.checkNotNull(taskKey, StringDecryptor.DECRYPT(""));
        this.activityKey = activityKey;
        this.taskKey = taskKey;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampTasksAwardResp)) {
            return false;
        }

        WishLampTasksAwardResp other = (WishLampTasksAwardResp)obj;
        return Preconditions2.equal(activityKey, other.activityKey)
                && Preconditions2.equal(taskKey, other.taskKey);
    }

    @Override
    public int hashCode() {
        // Both keys are combined in declaration order, with null counting as 0, so swapping the
        // activity key and the task key gives a different hash.
        int result = activityKey != null ? activityKey.hashCode() : 0;
        result = 31 * result + (taskKey != null ? taskKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + activityKey + StringDecryptor.DECRYPT("")
                + taskKey + StringDecryptor.DECRYPT("");
    }

}

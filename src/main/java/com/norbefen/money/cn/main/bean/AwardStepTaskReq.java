/*
 * Request body for the step-task award and double calls. With no @SerializedName, Gson uses the
 * snake_case field names task_id, activity_key and ab_test directly as JSON keys.
 */
package com.norbefen.money.cn.main.bean;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AwardStepTaskReq {
    private final String activity_key;
    private final int ab_test;
    private final int task_id;

    /**
     * Argument order (task id, key, test group) differs from field declaration order, so callers
     * must pass the values in this order.
     */
    public AwardStepTaskReq(int taskId, String activityKey, int abTest) {
        Preconditions2.checkNotNull(activityKey, StringDecryptor.decode(""));
        this.task_id = taskId;
        this.activity_key = activityKey;
        this.ab_test = abTest;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AwardStepTaskReq) {
                AwardStepTaskReq awardStepTaskReq = (AwardStepTaskReq) obj;
                if (this.task_id != awardStepTaskReq.task_id || !Preconditions2.objectsEqual(this.activity_key, awardStepTaskReq.activity_key) || this.ab_test != awardStepTaskReq.ab_test) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in task_id, activity_key, ab_test order, with a null key counting as
        // 0. For example, task 2, null key and ab_test 1 gives (2·31+0)·31+1 = 1923.
        int i = this.task_id * 31;
        String str = this.activity_key;
        return ((i + (str != null ? str.hashCode() : 0)) * 31) + this.ab_test;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.task_id + StringDecryptor.decode("") + this.activity_key + StringDecryptor.decode("") + this.ab_test + StringDecryptor.decode("");
    }
}

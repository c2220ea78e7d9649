/*
 * Immutable record of a finished task that combines local details (task id, type, title, reward
 * and two flags) with the server's CompleteTaskResp. taskId and type must be non-null at
 * construction; the rest are stored as given. All seven fields take part in equals, hashCode and
 * toString, so two results are equal only when their nested CompleteTaskResp values are equal too.
 */
package com.norbefen.money.cn.fuli.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FuliCompleteTaskResp {

    /**
     * Has no getter, yet it still decides equality and hashing.
     */
    private final String taskId;
    private final String type;
    private final int reward;
    private final boolean success;
    private final boolean fromGuideCoin;
    private final String taskTitle;
    /**
     * Nested server response, compared through its own equals, which looks at balance and
     * remaining time.
     */
    private final CompleteTaskResp completeTaskResp;

    public FuliCompleteTaskResp(String taskId, String type, int reward, boolean success, boolean fromGuideCoin, String taskTitle, CompleteTaskResp completeTaskResp) {
        // Only taskId and type are checked; a null taskTitle or completeTaskResp is accepted and
        // hashed as 0.
        Preconditions2.checkNotNull(taskId, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(type, StringDecryptor.decode(""));
        this.taskId = taskId;
        this.type = type;
        this.reward = reward;
        this.success = success;
        this.fromGuideCoin = fromGuideCoin;
        this.taskTitle = taskTitle;
        this.completeTaskResp = completeTaskResp;
    }

    public final String getType() {
        return type;
    }

    public final int getReward() {
        return reward;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final boolean isFromGuideCoin() {
        return fromGuideCoin;
    }

    public final String getTaskTitle() {
        return taskTitle;
    }

    public final CompleteTaskResp getCompleteTaskResp() {
        return completeTaskResp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FuliCompleteTaskResp)) return false;

        FuliCompleteTaskResp that = (FuliCompleteTaskResp) o;

        if (!Preconditions2.areEqual(taskId, that.taskId)) return false;
        if (!Preconditions2.areEqual(type, that.type)) return false;
        if (reward != that.reward) return false;
        if (success != that.success) return false;
        if (fromGuideCoin != that.fromGuideCoin) return false;
        if (!Preconditions2.areEqual(taskTitle, that.taskTitle)) return false;
        return Preconditions2.areEqual(completeTaskResp, that.completeTaskResp);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with 31; booleans add 1 for true and 0 for false,
        // and reward is added as its raw int.
        int result = taskId != null ? taskId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + reward;
        result = 31 * result + (success ? 1 : 0);
        result = 31 * result + (fromGuideCoin ? 1 : 0);
        result = 31 * result + (taskTitle != null ? taskTitle.hashCode() : 0);
        result = 31 * result + (completeTaskResp != null ? completeTaskResp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints completeTaskResp through its own toString, so a null one prints as "null".
        return StringDecryptor.decode("") + taskId +
                StringDecryptor.decode("") + type +
                StringDecryptor.decode("") + reward +
                StringDecryptor.decode("") + success +
                StringDecryptor.decode("") + fromGuideCoin +
                StringDecryptor.decode("") + taskTitle +
                StringDecryptor.decode("") + completeTaskResp +
                StringDecryptor.decode("");
    }
}

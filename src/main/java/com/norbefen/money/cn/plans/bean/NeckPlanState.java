/*
 * Holds one neck plan's state as read and written by Gson: an on/off flag, a maximum progress
 * count and the set of date strings on which the plan was completed. The flag and the maximum can
 * be changed after construction. The date set is stored and returned as the same object, so adding
 * to the set returned by getCompleteDate changes this state. Equality and hashing both cover all
 * three fields.
 */
package com.norbefen.money.cn.plans.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * Neck plan state
 * */
public final class NeckPlanState {
    @SerializedName("enable")
    private boolean enable;

    @SerializedName("maxProgress")
    private int maxProgress;

    /** Dates on which the plan was completed */
    @SerializedName("complete_date")
    private Set<String> completeDate;

    /**
     * The null check runs only on this path. With no no-argument constructor, Gson normally builds
     * instances without calling it, so a deserialized state can still hold a null set, and
     * hashCode allows for that.
     */
    public NeckPlanState(boolean enable, int maxProgress, Set<String> completeDate) {
        Preconditions2.checkNotNull(completeDate, StringDecryptor.decode(""));

        this.enable = enable;
        this.maxProgress = maxProgress;
        this.completeDate = completeDate;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    public final boolean isEnable() {
        return this.enable;
    }

    public final int getMaxProgress() {
        return this.maxProgress;
    }

    public final void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public final Set<String> getCompleteDate() {
        return this.completeDate;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NeckPlanState) {
                NeckPlanState state = (NeckPlanState)other;
                if (this.enable == state.enable && this.maxProgress == state.maxProgress && Preconditions2.areEqual(this.completeDate, state.completeDate)) {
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
        // Folds the flag, the maximum and the set's hash into the usual 31-multiplier chain. For
        // enable true, maxProgress 5 and an empty set, the result is (1*31+5)*31 + 0 = 1116.
        int enableHash = this.enable ? 1 : 0;
        if (enableHash != 0) {
            enableHash = 1;
        }

        int result = (enableHash * 31 + this.maxProgress) * 31;
        Set<String> dates = this.completeDate;
        return result + (dates != null ? dates.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.enable + StringDecryptor.decode("") + this.maxProgress + StringDecryptor.decode("") + this.completeDate + StringDecryptor.decode("");
    }
}

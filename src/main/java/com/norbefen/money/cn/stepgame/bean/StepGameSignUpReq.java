/*
 * Immutable request body for signing up to a step-game period; Gson maps its two string fields to
 * the JSON keys period_id and steps_target.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepGameSignUpReq {

    /**
     * The JSON key comes from SerializedName, not from the field name, so renaming the field
     * leaves the wire format unchanged.
     */
    @SerializedName("period_id")
    private final String periodId;
    @SerializedName("steps_target")
    private final String stepsTarget;

    public StepGameSignUpReq(String periodId, String stepsTarget) {
        // Both values go through checkNotNull before they are stored.
        Preconditions2.checkNotNull(periodId, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(stepsTarget, StringDecryptor.decode(""));
        this.periodId = periodId;
        this.stepsTarget = stepsTarget;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StepGameSignUpReq) && Preconditions2.areEqual(this.periodId, ((StepGameSignUpReq) other).periodId) && Preconditions2.areEqual(this.stepsTarget, ((StepGameSignUpReq) other).stepsTarget);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.periodId == null ? 0 : this.periodId.hashCode();
        // The period id hash is multiplied by 31 and the target hash is added. For example, "a"
        // (97) and "b" (98) give 97*31+98 = 3105.
        return (hashCode * 31) + (this.stepsTarget == null ? 0 : this.stepsTarget.hashCode());
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.periodId +
                StringDecryptor.decode("") + this.stepsTarget +
                StringDecryptor.decode("");
    }
}

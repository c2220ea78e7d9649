/*
 * Carries a plan length in days and a daily step target, which Gson serializes as plan_days and
 * target_steps. Both values are fixed at construction, and equality compares both ints.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class StartPlanReq {


    @SerializedName("plan_days")
    private final int planDays;

    @SerializedName("target_steps")
    private final int targetSteps;

    public StartPlanReq(int planDays, int targetSteps) {
        this.planDays = planDays;
        this.targetSteps = targetSteps;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.planDays + StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("");
    }

    public int hashCode() {
        int days = this.planDays;
        // The hash is planDays*31 + targetSteps, so 30 days with 8000 steps gives 930 + 8000 =
        // 8930.
        return days * 31 + this.targetSteps;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StartPlanReq) {
                StartPlanReq other = (StartPlanReq) o;
                if (this.planDays == other.planDays && this.targetSteps == other.targetSteps) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

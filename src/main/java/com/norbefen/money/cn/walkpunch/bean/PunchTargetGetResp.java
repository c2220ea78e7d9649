/*
 * Holds the user's custom step target as Gson reads it from the target_steps JSON key. The boxed
 * Integer stays null when the reply has no such key.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PunchTargetGetResp {
    @SerializedName("target_steps")
    private Integer targetSteps;

    public final Integer getTargetSteps() {
        return this.targetSteps;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchTargetGetResp) {
                PunchTargetGetResp resp = (PunchTargetGetResp) other;
                if (Preconditions2.equal(this.targetSteps, resp.targetSteps)) {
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
        Integer target = this.targetSteps;
        // Integer.hashCode is the value itself, so a target of 8000 hashes to 8000. A null target
        // hashes to 0, the same as a target of 0.
        return target != null ? target.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("");
    }

}

/*
 * Request body for the reward call. It names the period and carries a reward_free_draw flag. Both
 * fields are final and set once in the constructor, so the object cannot change. Equality and
 * hashing cover both fields.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class StepGameRewardReq {
    @SerializedName("period_id") private final String periodId;
    @SerializedName("reward_free_draw") private final boolean rewardFreeDraw;

    public StepGameRewardReq(String periodId, boolean rewardFreeDraw) {
        // periodId is stored without any null check, unlike the steps argument of GetStepGameRes.
        this.periodId = periodId;
        this.rewardFreeDraw = rewardFreeDraw;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof StepGameRewardReq) {
                StepGameRewardReq req = (StepGameRewardReq)o;
                if(Preconditions2.equal(this.periodId, req.periodId) && this.rewardFreeDraw == req.rewardFreeDraw) {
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
        String periodId = this.periodId;
        int result = (periodId != null?periodId.hashCode():0) * 31;
        int rewardFreeDraw = this.rewardFreeDraw ? 1 : 0;
        // Example: periodId "7" (hash 55) with the flag true gives 55 * 31 + 1 = 1706. A null id
        // gives 0 or 1, depending on the flag.
        return result + (rewardFreeDraw != 0?1:rewardFreeDraw);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode("")).append(this.periodId).append(StringDecryptor.decode("")).append(this.rewardFreeDraw).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

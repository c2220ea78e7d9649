/*
 * Request body for the home call. It carries the step count as a string and a reward_free_draw
 * flag. Unlike the response models, both fields are final and set once by the constructor, so an
 * instance cannot change. equals and hashCode cover both fields.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class GetStepGameRes {
    @SerializedName("steps") private final String steps;
    @SerializedName("reward_free_draw") private final boolean rewardFreeDraw;

    public GetStepGameRes(String steps, boolean rewardFreeDraw) {
        // steps is passed through Preconditions2.checkNotNull before it is stored. The boolean
        // flag needs no such check because it is a primitive.
        Preconditions2.checkNotNull(steps, StringDecryptor.decode(""));
        this.steps = steps;
        this.rewardFreeDraw = rewardFreeDraw;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(!(o instanceof GetStepGameRes)) {
            return false;
        } else {
            GetStepGameRes res = (GetStepGameRes)o;
            return Preconditions2.equal(this.steps, res.steps) && this.rewardFreeDraw == res.rewardFreeDraw;
        }
    }

    @Override
    public int hashCode() {
        int result = (this.steps != null?this.steps.hashCode():0) * 31;
        int rewardFreeDraw = this.rewardFreeDraw ? 1 : 0;
        // Example: steps "5" hashes to 53, and 53 * 31 = 1643. Adding 1 when rewardFreeDraw is
        // true gives 1644; when it is false the result stays 1643.
        return result + (rewardFreeDraw != 0?1:rewardFreeDraw);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode("")).append(this.steps).append(StringDecryptor.decode("")).append(this.rewardFreeDraw).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

/*
 * Result of one race in the last period: whether the user signed up, the step target, the reward
 * coins and a free-draw count. The free-draw count is a boxed Integer, so it stays null when the
 * reply has no reward_free_draw_times. The three primitives instead default to false or 0.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class LastPeriodRacesInfo {
    @SerializedName("sign_up")
    private boolean signUp;
    @SerializedName("steps_target")
    private int stepsTarget;
    @SerializedName("reward_coins")
    private int rewardCoins;
    /**
     * May be null. getRewardFreeDrawTimes returns the box itself, and unboxing a null one to int
     * throws NullPointerException.
     */
    @SerializedName("reward_free_draw_times")
    private Integer rewardFreeDrawTimes;

    public final boolean isSignUp() {
        return this.signUp;
    }

    public final int getStepsTarget() {
        return this.stepsTarget;
    }

    public final int getRewardCoins() {
        return this.rewardCoins;
    }

    public final Integer getRewardFreeDrawTimes() {
        return this.rewardFreeDrawTimes;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof LastPeriodRacesInfo) {
                LastPeriodRacesInfo info = (LastPeriodRacesInfo)o;
                // rewardFreeDrawTimes is an object, so it goes through Preconditions2.equal, while
                // the primitives compare with ==.
                if(this.signUp == info.signUp && this.stepsTarget == info.stepsTarget && this.rewardCoins == info.rewardCoins && Preconditions2.equal(this.rewardFreeDrawTimes, info.rewardFreeDrawTimes)) {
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
        int signUp = this.signUp ? 1 : 0;
        if(signUp != 0) {
            signUp = 1;
        }

        int result = (signUp * 31 + this.stepsTarget) * 31 + this.rewardCoins;
        Integer rewardFreeDrawTimes = this.rewardFreeDrawTimes;
        // A null count adds 0, and an Integer adds its own value. Example: signUp true, target
        // 1000, coins 5 and count 2 give ((31 + 1000) * 31 + 5) * 31 + 2 = 990948.
        return result * 31 + (rewardFreeDrawTimes != null?rewardFreeDrawTimes.hashCode():0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode("")).append(this.signUp).append(StringDecryptor.decode("")).append(this.stepsTarget).append(StringDecryptor.decode("")).append(this.rewardCoins).append(StringDecryptor.decode("")).append(this.rewardFreeDrawTimes).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

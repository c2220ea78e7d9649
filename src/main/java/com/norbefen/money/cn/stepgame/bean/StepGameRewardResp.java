/*
 * Reply to the reward call: a coin balance and a reward amount. Gson reads coins_balance into an
 * int and reward_coins into a String, so the reward is kept as text rather than as a number. Only
 * the balance has a getter; the reward string is used in equals, hashCode and toString.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class StepGameRewardResp {
    @SerializedName("coins_balance") private int balance;
    @SerializedName("reward_coins") private String rewardCoins;

    public final int getBalance() {
        return this.balance;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof StepGameRewardResp) {
                StepGameRewardResp resp = (StepGameRewardResp)o;
                if(this.balance == resp.balance && Preconditions2.equal(this.rewardCoins, resp.rewardCoins)) {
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
        // The balance is weighted by 31 and the reward's hash is added. Balance 10 with reward "5"
        // (hash 53) gives 310 + 53 = 363.
        int result = this.balance * 31;
        String rewardCoins = this.rewardCoins;
        result += rewardCoins != null?rewardCoins.hashCode():0;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode("")).append(this.balance).append(StringDecryptor.decode("")).append(this.rewardCoins).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

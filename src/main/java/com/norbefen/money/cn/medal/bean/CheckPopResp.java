/*
 * Holds one medal entry from the popup check response, which Gson fills from snake_case keys such
 * as medal_key and reward_coins. Only six fields have getters. The fields status, gotTime,
 * progressDoneNum and gotCoinMultiples are read only by equals, hashCode and toString. equals and
 * hashCode cover all ten fields in the same order, so instances compare by value in sets and as
 * map keys.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CheckPopResp {
    @SerializedName("medal_nature")
    private String medalNature;
    @SerializedName("medal_key")
    private String medalKey;
    @SerializedName("medal_name")
    private String medalName;
    @SerializedName("status")
    private String status;
    /**
     * When the reward_coins key is absent, Gson leaves this field at the int default of 0.
     */
    @SerializedName("reward_coins")
    private int rewardCoins;
    @SerializedName("got_time")
    private String gotTime;
    @SerializedName("progress_done_num")
    private int progressDoneNum;
    @SerializedName("progress_target_num")
    private int progressTargetNum;
    @SerializedName("got_coin_multiples")
    private int gotCoinMultiples;
    @SerializedName("big_icon")
    private String bigIcon;

    public final String getMedalNature() {
        return this.medalNature;
    }

    public final String getMedalKey() {
        return this.medalKey;
    }

    public final String getMedalName() {
        return this.medalName;
    }

    public final int getRewardCoins() {
        return this.rewardCoins;
    }

    public final int getProgressTargetNum() {
        return this.progressTargetNum;
    }

    public final String getBigIcon() {
        return this.bigIcon;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckPopResp) {
                CheckPopResp checkPopResp = (CheckPopResp)other;
                // Compares object fields with Preconditions2.areEqual and int fields with ==, in
                // declaration order, so a difference in any one of the ten fields makes the
                // objects unequal.
                return Preconditions2.areEqual((Object)this.medalNature, (Object)checkPopResp.medalNature) && Preconditions2.areEqual((Object)this.medalKey, (Object)checkPopResp.medalKey) && Preconditions2.areEqual((Object)this.medalName, (Object)checkPopResp.medalName) && Preconditions2.areEqual((Object)this.status, (Object)checkPopResp.status) && this.rewardCoins == checkPopResp.rewardCoins && Preconditions2.areEqual((Object)this.gotTime, (Object)checkPopResp.gotTime) && this.progressDoneNum == checkPopResp.progressDoneNum && this.progressTargetNum == checkPopResp.progressTargetNum && this.gotCoinMultiples == checkPopResp.gotCoinMultiples && Preconditions2.areEqual((Object)this.bigIcon, (Object)checkPopResp.bigIcon);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field into a running value with the usual multiplier of 31, a null string
        // adding 0. Int fields are added as they are, and the arithmetic wraps on overflow.
        String value = this.medalNature;
        int hash = 0;
        int partial;
        if (value != null) {
            partial = value.hashCode();
        } else {
            partial = 0;
        }

        partial *= 31;
        value = this.medalKey;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        partial *= 31;
        value = this.medalName;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        partial *= 31;
        value = this.status;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        // Worked example for this step: with partial at 2 and rewardCoins at 5, the result is (2 *
        // 31 + 5) * 31 = 2077, ready for the gotTime hash to be added.
        partial = (partial * 31 + this.rewardCoins) * 31;
        value = this.gotTime;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        partial = (partial * 31 + this.progressDoneNum) * 31;
        // From here the running value moves into hash. bigIcon is added last without a further
        // multiply, so it stays the lowest term.
        hash = (partial + this.progressTargetNum) * 31;
        hash = (hash + this.gotCoinMultiples) * 31;
        value = this.bigIcon;
        if (value != null) {
            hash += value.hashCode();
        } else {
            hash += 0;
        }

        return hash;
    }

    @Override
    public String toString() {
        // Joins each field value between decoded label strings in declaration order; a null field
        // prints as null through string concatenation.
        return StringDecryptor.decode("") + this.medalNature + StringDecryptor.decode("") + this.medalKey + StringDecryptor.decode("") + this.medalName + StringDecryptor.decode("") + this.status + StringDecryptor.decode("") + this.rewardCoins + StringDecryptor.decode("") + this.gotTime + StringDecryptor.decode("") + this.progressDoneNum + StringDecryptor.decode("") + this.progressTargetNum + StringDecryptor.decode("") + this.gotCoinMultiples + StringDecryptor.decode("") + this.bigIcon + StringDecryptor.decode("");
    }
}

/*
 * Gson model of the finished period in the home reply. It holds an is_first flag, the period id,
 * its races with their rewards, a total reward_coins, a rewarded flag and the user's steps. Every
 * field is set only by deserialization, so a missing key leaves null, 0 or false. Equality and
 * hashing cover all six fields, but in a different order from the declarations: isFirst, periodId,
 * rewardCoins, rewarded, races, steps.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class LastPeriodInfo {
    @SerializedName("is_first")
    private boolean isFirst;
    @SerializedName("period_id")
    private String periodId;
    @SerializedName("races")
    private ArrayList<LastPeriodRacesInfo> races;
    /**
     * Declared long, while each LastPeriodRacesInfo uses an int rewardCoins. It has no getter;
     * only equals, hashCode and toString read it.
     */
    @SerializedName("reward_coins")
    private long rewardCoins;
    @SerializedName("rewarded")
    private boolean rewarded;
    @SerializedName("steps")
    private int steps;

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final String getPeriodId() {
        return this.periodId;
    }

    public final boolean isRewarded() {
        return this.rewarded;
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    public final ArrayList<LastPeriodRacesInfo> getRaces() {
        return this.races;
    }

    public final int getSteps() {
        return this.steps;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof LastPeriodInfo) {
                LastPeriodInfo info = (LastPeriodInfo)o;
                if(this.isFirst == info.isFirst && Preconditions2.equal(this.periodId, info.periodId) && this.rewardCoins == info.rewardCoins && this.rewarded == info.rewarded && Preconditions2.equal(this.races, info.races) && this.steps == info.steps) {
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
        int isFirst = this.isFirst ? 1 : 0;
        if(isFirst != 0) {
            isFirst = 1;
        }

        String periodId = this.periodId;
        // rewardCoins goes through Long.hashCode, which XORs its two 32-bit halves, so any value
        // from 0 up to 2^31 - 1 hashes to itself. The field order here matches equals, which keeps
        // the two methods consistent.
        int result = ((isFirst * 31 + (periodId != null?periodId.hashCode():0)) * 31 + Long.hashCode(this.rewardCoins)) * 31;
        int rewarded = this.rewarded ? 1 : 0;
        result = (result + (rewarded != 0?1:rewarded)) * 31;
        ArrayList races = this.races;
        return (result + (races != null?races.hashCode():0)) * 31 + this.steps;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the fields in the same order hashCode uses, not in declaration order.
        builder.append(StringDecryptor.decode("")).append(this.isFirst).append(StringDecryptor.decode("")).append(this.periodId).append(StringDecryptor.decode("")).append(this.rewardCoins).append(StringDecryptor.decode("")).append(this.rewarded).append(StringDecryptor.decode("")).append(this.races).append(StringDecryptor.decode("")).append(this.steps).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

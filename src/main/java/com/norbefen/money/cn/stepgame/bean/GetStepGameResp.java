/*
 * Payload of the home reply, grouping three period snapshots: the current period, the next one and
 * the last one. Gson fills them from current_period, next_period and last_period. Any missing key
 * leaves that field null, so callers must check what each getter returns. Equality and hashing
 * recurse into the three nested models, and each of those compares its own fields and race lists.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class GetStepGameResp {
    /**
     * The current and next periods hold CurrentPeriodRacesInfo and NextPeriodRacesInfo lists. The
     * last period holds LastPeriodRacesInfo entries, which carry the reward data.
     */
    @SerializedName("current_period") private CurrentPeriodInfo currentPeriodInfo;
    @SerializedName("next_period") private NextPeriodInfo nextPeriodInfo;
    @SerializedName("last_period") private LastPeriodInfo lastPeriodInfo;

    public final CurrentPeriodInfo getCurrentPeriodInfo() {
        return this.currentPeriodInfo;
    }

    public final NextPeriodInfo getNextPeriodInfo() {
        return this.nextPeriodInfo;
    }

    public final LastPeriodInfo getLastPeriodInfo() {
        return this.lastPeriodInfo;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof GetStepGameResp) {
                GetStepGameResp resp = (GetStepGameResp)o;
                if(Preconditions2.equal(this.currentPeriodInfo, resp.currentPeriodInfo) && Preconditions2.equal(this.nextPeriodInfo, resp.nextPeriodInfo) && Preconditions2.equal(this.lastPeriodInfo, resp.lastPeriodInfo)) {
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
        CurrentPeriodInfo currentPeriodInfo = this.currentPeriodInfo;
        // Folds the three hashes left to right with a factor of 31, and null counts as 0. If only
        // lastPeriodInfo is present, the result equals its hash. A lone currentPeriodInfo with
        // hash h becomes h * 961.
        int result = (currentPeriodInfo != null?currentPeriodInfo.hashCode():0) * 31;
        NextPeriodInfo nextPeriodInfo = this.nextPeriodInfo;
        result = (result + (nextPeriodInfo != null?nextPeriodInfo.hashCode():0)) * 31;
        LastPeriodInfo lastPeriodInfo = this.lastPeriodInfo;
        return result + (lastPeriodInfo != null?lastPeriodInfo.hashCode():0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each nested model prints through its own toString, so the text covers the whole tree of
        // periods and races.
        builder.append(StringDecryptor.decode("")).append(this.currentPeriodInfo).append(StringDecryptor.decode("")).append(this.nextPeriodInfo).append(StringDecryptor.decode("")).append(this.lastPeriodInfo).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

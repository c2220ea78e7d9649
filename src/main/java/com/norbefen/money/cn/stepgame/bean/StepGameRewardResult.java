/*
 * Immutable result holder that pairs an isLeft flag with a LastPeriodInfo and an optional
 * StepGameRewardResp. Equality, hashing and the text form all use the three fields in the same
 * order.
 */
package com.norbefen.money.cn.stepgame.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepGameRewardResult {
    private final boolean isLeft;
    private final LastPeriodInfo lastPeriodInfo;
    private final StepGameRewardResp resp;

    public StepGameRewardResult(boolean isLeft, LastPeriodInfo lastPeriodInfo, StepGameRewardResp resp) {
        // Only lastPeriodInfo is passed to checkNotNull, so resp may be null; equals and hashCode
        // both handle a null resp.
        Preconditions2.checkNotNull(lastPeriodInfo, StringDecryptor.decode(""));
        this.isLeft = isLeft;
        this.lastPeriodInfo = lastPeriodInfo;
        this.resp = resp;
    }

    public final boolean isLeft() {
        return this.isLeft;
    }

    public final LastPeriodInfo getLastPeriodInfo() {
        return this.lastPeriodInfo;
    }

    public final StepGameRewardResp getResp() {
        return this.resp;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance short-circuits to true; otherwise the other object must be of this
        // class and each field must match, with object fields compared through
        // Preconditions2.areEqual.
        if (this != other) {
            return (other instanceof StepGameRewardResult) && this.isLeft == ((StepGameRewardResult) other).isLeft && Preconditions2.areEqual(this.lastPeriodInfo, ((StepGameRewardResult) other).lastPeriodInfo) && Preconditions2.areEqual(this.resp, ((StepGameRewardResult) other).resp);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.isLeft ? 1 : 0;
        int hashCode2 = this.lastPeriodInfo == null ? 0 : this.lastPeriodInfo.hashCode();
        StepGameRewardResp stepGameRewardResp = this.resp;
        // Fields are folded with multiplier 31 in the order isLeft, lastPeriodInfo, resp. For
        // example, isLeft true with both objects hashing to 0 gives (1*31+0)*31+0 = 961.
        return (((hashCode * 31) + hashCode2) * 31) + (stepGameRewardResp == null ? 0 : stepGameRewardResp.hashCode());
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.isLeft +
                StringDecryptor.decode("") + this.lastPeriodInfo +
                StringDecryptor.decode("") + this.resp +
                StringDecryptor.decode("");
    }
}

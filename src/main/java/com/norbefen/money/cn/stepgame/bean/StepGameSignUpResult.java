/*
 * Immutable result holder that pairs an isLeft flag and a required from string with an optional
 * StepGameSignUpResp. Equality, hashing and the text form all use these fields in declaration
 * order.
 */
package com.norbefen.money.cn.stepgame.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepGameSignUpResult {
    private final boolean isLeft;
    private final String from;
    private final StepGameSignUpResp resp;

    public StepGameSignUpResult(boolean isLeft, String from, StepGameSignUpResp resp) {
        // Only from is passed to checkNotNull; resp may be null, and equals and hashCode both
        // handle that case.
        Preconditions2.checkNotNull(from, StringDecryptor.decode(""));
        this.isLeft = isLeft;
        this.from = from;
        this.resp = resp;
    }

    public final boolean isLeft() {
        return this.isLeft;
    }

    public final String getFrom() {
        return this.from;
    }

    public final StepGameSignUpResp getResp() {
        return this.resp;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Apart from the identity short-circuit, two results are equal only when the flag, the
            // from string and the response all match.
            return (other instanceof StepGameSignUpResult) && this.isLeft == ((StepGameSignUpResult) other).isLeft && Preconditions2.areEqual(this.from, ((StepGameSignUpResult) other).from) && Preconditions2.areEqual(this.resp, ((StepGameSignUpResult) other).resp);
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.isLeft ? 1 : 0;
        int hashCode2 = this.from == null ? 0 : this.from.hashCode();
        StepGameSignUpResp stepGameSignUpResp = this.resp;
        // With isLeft false, from "a" (97) and a null resp, the hash is (0*31+97)*31+0 = 3007.
        return (((hashCode * 31) + hashCode2) * 31) + (stepGameSignUpResp == null ? 0 : stepGameSignUpResp.hashCode());
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.isLeft +
                StringDecryptor.decode("") + this.from +
                StringDecryptor.decode("") + this.resp +
                StringDecryptor.decode("");
    }
}

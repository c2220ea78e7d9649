/*
 * Pairs a home reply with a boolean flag named isLeft, both fixed at construction. It adds no
 * logic beyond value equality, hashing and a text form over the two fields. resp may be null,
 * since the constructor does not check it.
 */
package com.norbefen.money.cn.stepgame.bean;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class GetStepGameResult {
    private final boolean isLeft;
    private final GetStepGameResp resp;

    public GetStepGameResult(boolean isLeft, GetStepGameResp resp) {
        this.isLeft = isLeft;
        this.resp = resp;
    }

    public final boolean isLeft() {
        return this.isLeft;
    }

    public final GetStepGameResp getResp() {
        return this.resp;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof GetStepGameResult) {
                GetStepGameResult result = (GetStepGameResult)o;
                if(this.isLeft == result.isLeft && Preconditions2.equal(this.resp, result.resp)) {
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
        int isLeft = this.isLeft ? 1 : 0;
        if(isLeft != 0) {
            isLeft = 1;
        }

        GetStepGameResp resp = this.resp;
        // Here the flag is weighted by 31 and the reply hash is added unweighted. With isLeft
        // true, a null resp gives 31, and a resp hash of 10 gives 41.
        return (resp != null?resp.hashCode():0) + isLeft * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecryptor.decode("")).append(this.isLeft).append(StringDecryptor.decode("")).append(this.resp).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

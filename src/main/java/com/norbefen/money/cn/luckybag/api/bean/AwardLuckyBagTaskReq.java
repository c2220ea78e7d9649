/*
 * Immutable request body for awarding an accumulation task, holding one int score; two requests
 * are equal exactly when their scores match.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import app.telemetry.StringDecryptor;

public final class AwardLuckyBagTaskReq {
    private final int target_score;

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.target_score + StringDecryptor.decode("");
    }

    public AwardLuckyBagTaskReq(int target_score) {
        this.target_score = target_score;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AwardLuckyBagTaskReq) && this.target_score == ((AwardLuckyBagTaskReq) other).target_score;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The score itself serves as the hash, so equal scores always hash alike, e.g. 500 hashes
        // to 500.
        return this.target_score;
    }
}

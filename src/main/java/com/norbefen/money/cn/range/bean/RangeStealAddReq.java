/*
 * Immutable request body holding one count, which Gson serializes under the stealable_times key.
 * Two requests are equal when their counts are equal.
 */
package com.norbefen.money.cn.range.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class RangeStealAddReq {

    @SerializedName("stealable_times")
    private final int times;

    public RangeStealAddReq(int times) {
        this.times = times;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RangeStealAddReq)) {
                return false;
            }

            RangeStealAddReq otherReq = (RangeStealAddReq) other;
            if (this.times != otherReq.times) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The count is its own hash, which matches equals because equals compares only that count;
        // times 3 hashes to 3.
        return times;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + times + StringDecryptor.decode("");
    }
}

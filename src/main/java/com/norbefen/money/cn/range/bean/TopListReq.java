/*
 * Immutable request body holding one step count, which Gson serializes under the steps key. Two
 * requests are compared by that value.
 */
package com.norbefen.money.cn.range.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class TopListReq {

    @SerializedName("steps")
    private final int steps;

    public TopListReq(int steps) {
        this.steps = steps;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TopListReq)) {
                return false;
            }

            TopListReq otherReq = (TopListReq) other;
            if (this.steps != otherReq.steps) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The step count is its own hash, which matches equals because equals compares only that
        // field; steps 8000 hashes to 8000.
        return this.steps;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.steps + StringDecryptor.decode("");
    }
}

/*
 * Wraps a single step target, which Gson serializes as target_steps; the value cannot change after
 * construction.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class TargetUpdateReq {

    @SerializedName("target_steps")
    private final int target_steps;

    public TargetUpdateReq(int target_steps) {
        this.target_steps = target_steps;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.target_steps + StringDecryptor.decode("");
    }

    public int hashCode() {
        // The hash is the target itself, so a target of 10000 hashes to 10000 and equal targets
        // always share a hash.
        return this.target_steps;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TargetUpdateReq) {
                if (this.target_steps == ((TargetUpdateReq) o).target_steps) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}

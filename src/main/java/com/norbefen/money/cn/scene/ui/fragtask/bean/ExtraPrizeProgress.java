/*
 * Holds a Gson-bound pair of floats, current and target, with getters, value-based equals and
 * hashCode, and a labelled toString.
 */
package com.norbefen.money.cn.scene.ui.fragtask.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class ExtraPrizeProgress {
    @SerializedName("current")
    private float current;
    @SerializedName("target")
    private float target;

    public final float getCurrent() {
        return this.current;
    }

    public final float getTarget() {
        return this.target;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExtraPrizeProgress) {
                ExtraPrizeProgress other2 = (ExtraPrizeProgress) other;
                // Float.compare, not ==, so NaN equals NaN and 0.0f differs from -0.0f; this
                // matches floatToIntBits in hashCode and keeps equal objects hashing alike.
                return Float.compare(this.current, other2.current) == 0 && Float.compare(this.target, other2.target) == 0;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: current = 1.0f (bits 0x3F800000) and target = 0.0f (bits 0) give 0x3F800000 *
        // 31, which wraps in int arithmetic.
        return (Float.floatToIntBits(this.current) * 31) + Float.floatToIntBits(this.target);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.current + StringDecryptor.decode("") + this.target + StringDecryptor.decode("");
    }
}

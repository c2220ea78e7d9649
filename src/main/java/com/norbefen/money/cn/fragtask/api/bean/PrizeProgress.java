package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

/**
 * Tracks progress toward a prize as float current and target values set by Gson. Helper methods
 * derive completion and whole-number counts from those two values.
 */
public final class PrizeProgress {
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

    /**
     * Requires a positive target: current 5 with target 5 is complete, but a target of 0 is never
     * complete, even when current is also 0.
     */
    public final boolean isCompleted() {
        return this.target > (float)0 && this.current >= this.target;
    }

    /**
     * The cast truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
     */
    public final int getCurrentInt() {
        return (int)this.current;
    }

    public final int getTargetInt() {
        return (int)this.target;
    }

    /**
     * Returns the same value as getCurrentInt; getValue likewise returns the same value as
     * getTargetInt.
     */
    public final int getCount() {
        return this.getCurrentInt();
    }

    public final int getValue() {
        return this.getTargetInt();
    }

    /**
     * Works on the truncated values and is not clamped: target 10.0 and current 12.5 give 10 - 12
     * = -2.
     */
    public final int getRemaining() {
        return this.getTargetInt() - this.getCurrentInt();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PrizeProgress) {
                PrizeProgress progress = (PrizeProgress)other;
                if (Float.compare(this.current, progress.current) == 0 && Float.compare(this.target, progress.target) == 0) {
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
        return Float.floatToIntBits(this.current) * 31 + Float.floatToIntBits(this.target);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.current + StringDecryptor.decrypt("") + this.target + StringDecryptor.decrypt("");
    }
}

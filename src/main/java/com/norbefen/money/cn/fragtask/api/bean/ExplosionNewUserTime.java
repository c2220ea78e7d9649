/*
 * Pairs a current count with a max count read from the current and max JSON keys. The info
 * response uses it for both its daily award counter and its daily refresh counter.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class ExplosionNewUserTime {
    @SerializedName("current")
    private int current;
    @SerializedName("max")
    private int max;

    public final int getMax() {
        return this.max;
    }

    public final int getCurrent() {
        return this.current;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserTime) {
                ExplosionNewUserTime time = (ExplosionNewUserTime) other;
                return this.max == time.max && this.current == time.current;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds max before current. Max 3 and current 1 give 3*31+1 = 94, while max 1 and current
        // 3 give 34, so swapped values hash differently.
        return (this.max * 31) + this.current;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.max + StringDecryptor.decode("") + this.current + StringDecryptor.decode("");
    }
}

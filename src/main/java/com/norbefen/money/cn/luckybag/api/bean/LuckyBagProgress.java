/*
 * Today's progress toward a daily target plus a long countdown, compared and hashed by all three
 * values.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import app.telemetry.StringDecryptor;

public final class LuckyBagProgress {
    private int current;
    /**
     * Held as a long, so it is hashed with Long.hashCode, which folds the high and low 32 bits
     * together.
     */
    private long countdown;
    private int target;

    public final int getTarget() {
        return this.target;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final long getCountdown() {
        return this.countdown;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.current + StringDecryptor.decode("") + this.target + StringDecryptor.decode("") + this.countdown + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof LuckyBagProgress) && this.current == ((LuckyBagProgress) other).current && this.target == ((LuckyBagProgress) other).target && this.countdown == ((LuckyBagProgress) other).countdown;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, current 30, target 100 and countdown 0 give (30 * 31 + 100) * 31 + 0 =
        // 31930.
        return (((this.current * 31) + this.target) * 31) + Long.hashCode(this.countdown);
    }
}

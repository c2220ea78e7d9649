/*
 * One accumulation task: the score it requires, whether it has been awarded, and the fragment
 * amount it grants. Equality and hashing cover all three fields.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import app.telemetry.StringDecryptor;

public final class LuckyBagTask {
    private double fragment_amount;
    private boolean is_awarded;
    private int target_score;

    public final boolean isAwarded() {
        return this.is_awarded;
    }

    public final int getTargetScore() {
        return this.target_score;
    }

    public final double getFragmentAmount() {
        return this.fragment_amount;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.target_score + StringDecryptor.decode("") + this.is_awarded + StringDecryptor.decode("") + this.fragment_amount + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches how Double.hashCode treats those values.
            return (other instanceof LuckyBagTask) && this.target_score == ((LuckyBagTask) other).target_score && this.is_awarded == ((LuckyBagTask) other).is_awarded && Double.compare(this.fragment_amount, ((LuckyBagTask) other).fragment_amount) == 0;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The boolean adds 1 or 0; e.g. target 200, awarded and fragment 0.0 give (200 * 31 + 1) *
        // 31 + 0 = 192231.
        return (((this.target_score * 31) + (this.is_awarded ? 1 : 0)) * 31) + Double.hashCode(this.fragment_amount);
    }
}

/*
 * Carries the prize shown on a station: kind, key, name, two image references and an integer
 * amount. Only the small image has a getter here, so the other fields take part only in equals,
 * hashCode and toString.
 */
package com.norbefen.money.cn.answer.bean;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AnswerStationPrizeInfo {
    private String prize_kind;
    private String big_img;
    private String small_img;
    private String prize_name;
    private String prize_key;
    private int prize_amount;

    public final String getSmallImg() {
        return this.small_img;
    }

    /**
     * The five strings are compared null-safely in declaration order, and prize_amount is checked
     * last. Two prizes that differ only in amount are therefore unequal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerStationPrizeInfo) {
                AnswerStationPrizeInfo other2 = (AnswerStationPrizeInfo) other;
                if (!Preconditions2.areEqual(this.prize_kind, other2.prize_kind)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.big_img, other2.big_img)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.small_img, other2.small_img)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.prize_name, other2.prize_name)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.prize_key, other2.prize_key)) {
                    return false;
                }
                if (this.prize_amount != other2.prize_amount) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A six-term fold with multiplier 31 in declaration order, where a null string counts as
        // 0. For example, all strings null with amount 10 gives 10, because every earlier term is
        // 0 multiplied by powers of 31.
        int hashCode = ((((((((((this.prize_kind != null ? this.prize_kind.hashCode() : 0) * 31) + (this.big_img != null ? this.big_img.hashCode() : 0)) * 31) + (this.small_img != null ? this.small_img.hashCode() : 0)) * 31) + (this.prize_name != null ? this.prize_name.hashCode() : 0)) * 31) + (this.prize_key != null ? this.prize_key.hashCode() : 0)) * 31) + this.prize_amount;
        return hashCode;
    }

    public String toString() {
        // String concatenation prints null fields as the text null instead of throwing, so this is
        // safe to call on a partly filled prize.
        return StringDecryptor.decode("") + this.prize_kind + StringDecryptor.decode("") + this.big_img + StringDecryptor.decode("") + this.small_img + StringDecryptor.decode("") + this.prize_name + StringDecryptor.decode("") + this.prize_key + StringDecryptor.decode("") + this.prize_amount + StringDecryptor.decode("");
    }
}

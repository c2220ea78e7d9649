/*
 * Prize details that Gson maps from eight JSON keys, with the amount as a double and every other
 * field as a string. The getters expose the big image, amount, key, kind and name. equals and
 * hashCode still use all eight fields, including the small image, subtitle and title.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 奖品信息
 */
public final class PrizeInfo {
    @SerializedName("small_img")
    private String smallImg;
    @SerializedName("big_img")
    private String bigImg;
    /**
     * Compared with Double.compare in equals, so 0.0 and -0.0 count as different amounts while NaN
     * equals NaN, which matches Double.hashCode.
     */
    @SerializedName("prize_amount")
    private double prizeAmount;
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_kind")
    private String prizeKind;
    @SerializedName("prize_name")
    private String prizeName;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("title")
    private String title;


    public final String getBigImg() {
        return this.bigImg;
    }

    public final double getPrizeAmount() {
        return this.prizeAmount;
    }

    public final String getPrizeKey() {
        return this.prizeKey;
    }

    public final String getPrizeKind() {
        return this.prizeKind;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PrizeInfo) {
                PrizeInfo info = (PrizeInfo)other;
                if (Preconditions2.areEqual(this.smallImg, info.smallImg) && Preconditions2.areEqual(this.bigImg, info.bigImg) && Double.compare(this.prizeAmount, info.prizeAmount) == 0 && Preconditions2.areEqual(this.prizeKey, info.prizeKey) && Preconditions2.areEqual(this.prizeKind, info.prizeKind) && Preconditions2.areEqual(this.prizeName, info.prizeName) && Preconditions2.areEqual(this.subtitle, info.subtitle) && Preconditions2.areEqual(this.title, info.title)) {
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
        String value = this.smallImg;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.bigImg;
        // Adds bigImg's hash here and multiplies by 31 on the next line, which gives the same
        // chain as for the other fields.
        result = result + (value != null ? value.hashCode() : 0);
        result = result * 31;
        // Double.hashCode XORs the upper and lower 32 bits of the value's bit pattern. Example:
        // 1.0 contributes 0x3FF00000 and 2.0 contributes 0x40000000.
        result = (result + Double.hashCode(this.prizeAmount)) * 31;
        value = this.prizeKey;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.prizeKind;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.prizeName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.subtitle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.title;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output includes all eight fields, including those that have no getter.
        return StringDecryptor.decrypt("") + this.smallImg + StringDecryptor.decrypt("") + this.bigImg + StringDecryptor.decrypt("") + this.prizeAmount + StringDecryptor.decrypt("") + this.prizeKey + StringDecryptor.decrypt("") + this.prizeKind + StringDecryptor.decrypt("") + this.prizeName + StringDecryptor.decrypt("") + this.subtitle + StringDecryptor.decrypt("") + this.title + StringDecryptor.decrypt("");
    }
}

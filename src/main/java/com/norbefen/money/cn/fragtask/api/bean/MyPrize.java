/*
 * Describes one prize the user holds, which Gson maps from seven JSON keys, including a nested
 * "progress" object parsed into PrizeProgress. Instances are only read through getters. equals
 * compares all seven fields, and hashCode folds the same fields into a multiply-by-31 chain in
 * declaration order. Two prizes are therefore equal only when every field matches, including
 * status and both image fields.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 我的奖品信息
 */
public final class MyPrize {
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_name")
    private String prizeName;
    @SerializedName("prize_kind")
    private String prizeKind;
    /**
     * May be missing from the JSON; in that case hashCode counts it as 0, the same as a null
     * string field.
     */
    @SerializedName("progress")
    private PrizeProgress progress;
    @SerializedName("small_img")
    private String smallImg;
    @SerializedName("status")
    private String status;
    @SerializedName("big_img")
    private String bigImg;

    public final String getPrizeKey() {
        return this.prizeKey;
    }

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final String getPrizeKind() {
        return this.prizeKind;
    }

    public final PrizeProgress getProgress() {
        return this.progress;
    }

    public final String getSmallImg() {
        return this.smallImg;
    }

    public final String getBigImg() {
        return this.bigImg;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MyPrize) {
                MyPrize prize = (MyPrize) other;
                if (Preconditions2.areEqual(this.prizeKey, prize.prizeKey) && Preconditions2.areEqual(this.prizeName, prize.prizeName) && Preconditions2.areEqual(this.prizeKind, prize.prizeKind) && Preconditions2.areEqual(this.progress, prize.progress) && Preconditions2.areEqual(this.smallImg, prize.smallImg) && Preconditions2.areEqual(this.status, prize.status) && Preconditions2.areEqual(this.bigImg, prize.bigImg)) {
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
        String value = this.prizeKey;
        // Each null field adds 0 instead of calling hashCode. Example: if only bigImg is set, the
        // result is bigImg's hash alone, because every earlier term is 0 and 0 * 31 stays 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.prizeName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.prizeKind;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        PrizeProgress prizeProgress = this.progress;
        result = (result + (prizeProgress != null ? prizeProgress.hashCode() : 0)) * 31;
        value = this.smallImg;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.status;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.bigImg;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The output includes all seven fields, and string concatenation prints any null field as
        // "null".
        return StringDecryptor.decrypt("") + this.prizeKey + StringDecryptor.decrypt("") + this.prizeName + StringDecryptor.decrypt("") + this.prizeKind + StringDecryptor.decrypt("") + this.progress + StringDecryptor.decrypt("") + this.smallImg + StringDecryptor.decrypt("") + this.status + StringDecryptor.decrypt("") + this.bigImg + StringDecryptor.decrypt("");
    }
}

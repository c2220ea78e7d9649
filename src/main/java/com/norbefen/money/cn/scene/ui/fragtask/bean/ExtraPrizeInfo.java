/*
 * Holds one prize entry that Gson fills from JSON, with each field bound to a snake_case key by
 * @SerializedName, including a nested ExtraPrizeProgress. Only the prize name and the progress
 * have getters; the other fields are read only by equals, hashCode and toString. Equality compares
 * all six fields by value, and hashCode folds the same six, so equal objects hash alike and the
 * type can serve as a map key or set element.
 */
package com.norbefen.money.cn.scene.ui.fragtask.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExtraPrizeInfo {
    /**
     * No shown code assigns these fields; Gson sets them by reflection, so any of them stays null
     * when its key is missing from the JSON.
     */
    @SerializedName("big_img")
    private String bigImg;
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_name")
    private String prizeName;
    @SerializedName("progress")
    private ExtraPrizeProgress progress;
    @SerializedName("small_img")
    private String smallImg;
    @SerializedName("status")
    private String status;

    public final String getPrizeName() {
        return this.prizeName;
    }

    public final ExtraPrizeProgress getProgress() {
        return this.progress;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExtraPrizeInfo) {
                ExtraPrizeInfo other2 = (ExtraPrizeInfo) other;
                // The order differs from the field declarations, but the same six fields appear
                // here as in hashCode, which keeps the two methods consistent.
                if (Preconditions2.areEqual((Object) this.prizeKey, (Object) other2.prizeKey) && Preconditions2.areEqual((Object) this.prizeName, (Object) other2.prizeName) && Preconditions2.areEqual((Object) this.progress, (Object) other2.progress) && Preconditions2.areEqual((Object) this.smallImg, (Object) other2.smallImg) && Preconditions2.areEqual((Object) this.status, (Object) other2.status) && Preconditions2.areEqual((Object) this.bigImg, (Object) other2.bigImg)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.prizeKey;
        // Each step is (previous + fieldHash) * 31, with 0 for a null field. Example: if only
        // status is non-null, with hash h, the result is h * 31, because bigImg adds 0 after the
        // last multiply. Overflow wraps in int arithmetic.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.prizeName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        ExtraPrizeProgress extraPrizeProgress = this.progress;
        int hashCode3 = (hashCode2 + (extraPrizeProgress != null ? extraPrizeProgress.hashCode() : 0)) * 31;
        String str3 = this.smallImg;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.status;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.bigImg;
        return hashCode5 + (str5 != null ? str5.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Decoded labels are interleaved with the field values; string concatenation prints a null
        // field as "null" and progress through its own toString.
        return StringDecryptor.decode("") + this.prizeKey + StringDecryptor.decode("") + this.prizeName + StringDecryptor.decode("") + this.progress + StringDecryptor.decode("") + this.smallImg + StringDecryptor.decode("") + this.status + StringDecryptor.decode("") + this.bigImg + StringDecryptor.decode("");
    }
}

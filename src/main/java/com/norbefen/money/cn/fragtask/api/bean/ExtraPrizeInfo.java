/*
 * Holds one extra prize as Gson fills it from JSON: a key, a name, a status, two image strings and
 * a nested PrizeProgress. The class has no constructor, setters or getters, so within this class
 * its fields are read only by equals, hashCode and toString. Equality and hashing both cover all
 * six fields, so two parsed prizes match only when every field matches.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExtraPrizeInfo {
    @SerializedName("big_img")
    private String bigImg;
    @SerializedName("prize_key")
    private String prizeKey;
    @SerializedName("prize_name")
    private String prizeName;
    @SerializedName("progress")
    private PrizeProgress progress;
    @SerializedName("small_img")
    private String smallImg;
    @SerializedName("status")
    private String status;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExtraPrizeInfo)) return false;

        ExtraPrizeInfo that = (ExtraPrizeInfo) other;
        // Checks the same six fields that hashCode uses, though in a different order from the
        // declarations; this keeps equal objects giving equal hashes.
        return Preconditions2.isEqual(prizeKey, that.prizeKey) &&
                Preconditions2.isEqual(prizeName, that.prizeName) &&
                Preconditions2.isEqual(progress, that.progress) &&
                Preconditions2.isEqual(smallImg, that.smallImg) &&
                Preconditions2.isEqual(status, that.status) &&
                Preconditions2.isEqual(bigImg, that.bigImg);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold in the same field order as equals, and a null field
        // adds 0, so a prize with every field null hashes to 0.
        int result = (prizeKey != null ? prizeKey.hashCode() : 0);
        result = 31 * result + (prizeName != null ? prizeName.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (smallImg != null ? smallImg.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (bigImg != null ? bigImg.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + prizeKey + StringDecryptor.decrypt("") + prizeName + StringDecryptor.decrypt("") + progress + StringDecryptor.decrypt("") + smallImg + StringDecryptor.decrypt("") + status + StringDecryptor.decrypt("") + bigImg + StringDecryptor.decrypt("");
    }
}

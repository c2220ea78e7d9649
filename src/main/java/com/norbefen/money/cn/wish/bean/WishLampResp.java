/*
 * Game state returned by the home, item-do and item-new endpoints and filled by Gson from JSON: a
 * status string, progress and prize details, a refresh countdown and the total oil. The status
 * helpers compare status against fixed strings. isProgressDone reads through the progress object,
 * so it needs progress to be present in the JSON.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 神灯信息响应
 */
public final class WishLampResp {

    @SerializedName("status")
    private String status;

    @SerializedName("progress")
    private WishProgressInfo progress;

    @SerializedName("prize")
    private WishPrizeInfo prize;

    @SerializedName("refresh_countdown")
    private long refreshCountdown;

    @SerializedName("total_oil_amount")
    private float totalOilAmount;

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampResp)) {
            return false;
        }

        WishLampResp other = (WishLampResp)obj;
        // Nested objects are compared through Preconditions2.equal and floats through
        // Float.compare, which stays consistent with floatToIntBits in hashCode.
        return Preconditions2.equal(status, other.status)
                && Preconditions2.equal(progress, other.progress)
                && Preconditions2.equal(prize, other.prize)
                && refreshCountdown == other.refreshCountdown
                && Float.compare(totalOilAmount, other.totalOilAmount) == 0;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so a response with missing nested objects still hashes.
        int result = status != null ? status.hashCode() : 0;
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + (prize != null ? prize.hashCode() : 0);
        result = 31 * result + Long.hashCode(refreshCountdown);
        result = 31 * result + Float.floatToIntBits(totalOilAmount);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + status + StringDecryptor.DECRYPT("")
                + progress + StringDecryptor.DECRYPT("")
                + prize + StringDecryptor.DECRYPT("")
                + refreshCountdown + StringDecryptor.DECRYPT("")
                + totalOilAmount + StringDecryptor.DECRYPT("");
    }

    /**
     * The call is made on the string literal rather than on status, so a null status gives false
     * instead of failing.
     */
    public final boolean isStatusAny() {
        return StringDecryptor.DECRYPT("").equals(status)
                || StringDecryptor.DECRYPT("").equals(status);
    }

    public final boolean hasFirstStatus() {
        return StringDecryptor.DECRYPT("").equals(status);
    }

    public final boolean hasSecondStatus() {
        return StringDecryptor.DECRYPT("").equals(status);
    }

    public final boolean isProgressDone() {
        // Returns the need-watch-ad flag of the progress object; progress must be non-null here
        // because it is dereferenced directly.
        return progress.getNeedWatchAd();
    }

    public final WishProgressInfo getProgress() {
        return progress;
    }

    public final WishPrizeInfo getPrize() {
        return prize;
    }

    public final long getRefreshCountdown() {
        return refreshCountdown;
    }

    public final float getTotalOilAmount() {
        return totalOilAmount;
    }

}

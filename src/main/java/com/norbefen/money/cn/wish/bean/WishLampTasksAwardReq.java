/*
 * Response of the task award endpoint, filled by Gson: the oil just awarded, the new total, and
 * refreshed task data as a WishLampTasksUpdateInfo under updated_data. It has the same shape as
 * WishLampSignAwardReq; only the type of the updated data differs.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 任务奖励领取响应
 */
public final class WishLampTasksAwardReq {

    /**
     * The field is null when the JSON omits the key, and hashCode then counts it as 0.
     */
    @SerializedName("updated_data")
    private WishLampTasksUpdateInfo updated_data;

    @SerializedName("award_oil_amount")
    private float awardOilAmount;

    @SerializedName("total_oil_amount")
    private float totalOilAmount;

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampTasksAwardReq)) {
            return false;
        }

        WishLampTasksAwardReq other = (WishLampTasksAwardReq)obj;
        // Floats are compared with Float.compare, so objects that are equal also produce the same
        // floatToIntBits hashes.
        return Float.compare(awardOilAmount, other.awardOilAmount) == 0
                && Float.compare(totalOilAmount, other.totalOilAmount) == 0
                && Preconditions2.equal(updated_data, other.updated_data);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(awardOilAmount);
        result = 31 * result + Float.floatToIntBits(totalOilAmount);
        result = 31 * result + (updated_data != null ? updated_data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + awardOilAmount + StringDecryptor.DECRYPT("")
                + totalOilAmount + StringDecryptor.DECRYPT("")
                + updated_data + StringDecryptor.DECRYPT("");
    }

    public final float getAwardOilAmount() {
        return awardOilAmount;
    }

    public final float getTotalOilAmount() {
        return totalOilAmount;
    }

    public final WishLampTasksUpdateInfo getUpdatedData() {
        return updated_data;
    }

}

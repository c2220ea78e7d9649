/*
 * Holds one day of the sign-in calendar as Gson reads it from JSON: the oil awarded for that day,
 * its day id, and whether it has already been awarded. Instances compare by value, so the list of
 * days inside WishLampSignReq can be compared and hashed as a whole.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

/**
 * 签到天信息
 */
public final class WishLampDayInfo {

    @SerializedName("award_oil_amount")
    private float awardOilAmount;

    @SerializedName("day_id")
    private int dayId;

    @SerializedName("is_awarded")
    private boolean isAwarded;

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampDayInfo)) {
            return false;
        }

        WishLampDayInfo other = (WishLampDayInfo)obj;
        // Float.compare keeps equality consistent with the floatToIntBits value used in hashCode,
        // including for NaN and negative zero.
        return Float.compare(awardOilAmount, other.awardOilAmount) == 0
                && dayId == other.dayId
                && isAwarded == other.isAwarded;
    }

    @Override
    public int hashCode() {
        // Example: award 0.0 (bits 0), day 3 and awarded gives (0 * 31 + 3) * 31 + 1 = 94.
        int result = Float.floatToIntBits(awardOilAmount);
        result = 31 * result + dayId;
        result = 31 * result + (isAwarded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + awardOilAmount + StringDecryptor.DECRYPT("")
                + dayId + StringDecryptor.DECRYPT("")
                + isAwarded + StringDecryptor.DECRYPT("");
    }

    public final float getAwardOilAmount() {
        return awardOilAmount;
    }

    public final int getDayId() {
        return dayId;
    }

    public final boolean isAwarded() {
        return isAwarded;
    }

}

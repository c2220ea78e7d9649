/*
 * Holds the list of prize units that Gson reads from the award_prize_units JSON key, and bases
 * value equality and hashing on that list alone.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class AwardTaskExtraResp {
    @SerializedName("award_prize_units")
    private List<PrizeInfo> prizes;

    public final List<PrizeInfo> getPrizes() {
        return prizes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof AwardTaskExtraResp && Preconditions2.areEqual(prizes, ((AwardTaskExtraResp) other).prizes);
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<PrizeInfo> list = prizes;
        // When the award_prize_units key is missing, the list stays null and hashes to 0 here
        // rather than throwing.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + prizes + StringDecryptor.decode("");
    }
}

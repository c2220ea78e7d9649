/*
 * Response payload of both new-user gift award calls. Gson fills it from "award_prize_units".
 */
package com.norbefen.money.cn.main.bean;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AwardNewUserGiftResp {
    /**
     * The class has no constructor or setter for this field. Gson sets it by reflection, and it
     * stays null if the key is absent.
     */
    @SerializedName("award_prize_units")
    private List<PrizeInfo> awardPrizeUnits;

    /**
     * Returns the stored reference itself, which may be null, so callers must check before
     * iterating.
     */
    public final List<PrizeInfo> getAwardPrizeUnits() {
        return this.awardPrizeUnits;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AwardNewUserGiftResp) && Preconditions2.objectsEqual(this.awardPrizeUnits, ((AwardNewUserGiftResp) obj).awardPrizeUnits);
        }
        return true;
    }

    public int hashCode() {
        List<PrizeInfo> list = this.awardPrizeUnits;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.awardPrizeUnits + StringDecryptor.decode("");
    }
}

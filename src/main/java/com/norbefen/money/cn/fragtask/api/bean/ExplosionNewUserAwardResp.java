/*
 * Response to the new-user award call, which Gson fills with the prize unit just awarded, the
 * user's prize list and an updated_data object. updated_data has the same type as the info
 * response, so the fragments, counters and expiry after the award arrive in the same shape as from
 * an info request.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExplosionNewUserAwardResp {
    @SerializedName("award_prize_unit")
    private ExplosionNewUserPrizeUnit awardPrizeUnit;
    @SerializedName("my_prizes_info")
    private List<MyPrize> myPrizesInfo;
    @SerializedName("updated_data")
    private ExplosionNewUserInfoResp updatedData;

    public final ExplosionNewUserInfoResp getUpdatedData() {
        return this.updatedData;
    }

    public final ExplosionNewUserPrizeUnit getAwardPrizeUnit() {
        return this.awardPrizeUnit;
    }

    public final List<MyPrize> getMyPrizesInfo() {
        return this.myPrizesInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserAwardResp) {
                ExplosionNewUserAwardResp rp = (ExplosionNewUserAwardResp) other;
                // Equality and hashing both start from updatedData, then the prize unit, then the
                // list. This order differs from the field declarations but is the same in both
                // methods.
                return Preconditions2.areEqual(this.updatedData, rp.updatedData) && Preconditions2.areEqual(this.awardPrizeUnit, rp.awardPrizeUnit) && Preconditions2.areEqual(this.myPrizesInfo, rp.myPrizesInfo);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        ExplosionNewUserInfoResp explosionNewUserInfoResp = this.updatedData;
        int result = (explosionNewUserInfoResp != null ? explosionNewUserInfoResp.hashCode() : 0) * 31;
        ExplosionNewUserPrizeUnit explosionNewUserPrizeUnit = this.awardPrizeUnit;
        int result2 = (result + (explosionNewUserPrizeUnit != null ? explosionNewUserPrizeUnit.hashCode() : 0)) * 31;
        List<MyPrize> list = this.myPrizesInfo;
        return result2 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.updatedData + StringDecryptor.decode("") + this.awardPrizeUnit + StringDecryptor.decode("") + this.myPrizesInfo + StringDecryptor.decode("");
    }
}

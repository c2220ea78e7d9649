/*
 * Response payload of the drink call: Gson fills the prize lists and the refreshed DrinkInfoResp,
 * and callers read them through the getters. The field layout matches AwardDrinkCountTaskResp, but
 * equals accepts only DoDrinkWaterResp, so the two types never compare equal. A field the JSON
 * omits stays null.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;
import com.norbefen.money.cn.fragtask.api.bean.MyPrize;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DoDrinkWaterResp {

    @SerializedName("my_prizes_info")
    private List<MyPrize> my_prizes_info;
    @SerializedName("award_prize_units")
    private List<DrinkAwardPrizeUnits> award_prize_units;
    @SerializedName("updated_data")
    private DrinkInfoResp updated_data;

    /**
     * Returns the activity state after drinking, or null if updated_data was absent.
     */
    public final DrinkInfoResp getUpdatedData() {
        return updated_data;
    }


    public final List<DrinkAwardPrizeUnits> getAwardPrizeUnits() {
        return award_prize_units;
    }


    public final List<MyPrize> getMyPrizesInfo() {
        return my_prizes_info;
    }


    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise updated_data, award_prize_units and
        // my_prizes_info must all match through Preconditions2.isEqual.
        if (this != object) {
            if (object instanceof DoDrinkWaterResp) {
                DoDrinkWaterResp doDrinkWaterResp = (DoDrinkWaterResp) object;
                if (Preconditions2.isEqual(updated_data, doDrinkWaterResp.updated_data) &&
                        Preconditions2.isEqual(award_prize_units, doDrinkWaterResp
                                .award_prize_units) &&
                        Preconditions2.isEqual(my_prizes_info, doDrinkWaterResp.my_prizes_info)) {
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
        // Folds the hashes of updated_data, award_prize_units and my_prizes_info with a multiplier
        // of 31 at each step, using 0 for nulls.
        DrinkInfoResp drinkInfoResp = updated_data;
        int drinkInfoRespCode = 0;
        if (drinkInfoResp != null) {
            drinkInfoRespCode = drinkInfoResp.hashCode();
        }
        drinkInfoRespCode = drinkInfoRespCode * 31;
        List<DrinkAwardPrizeUnits> units = award_prize_units;
        int unitsCode = 0;
        if (units != null) {
            unitsCode = units.hashCode();
        }
        drinkInfoRespCode = (drinkInfoRespCode + unitsCode) * 31;
        List<MyPrize> mInfos = my_prizes_info;
        return drinkInfoRespCode + (mInfos != null ? mInfos.hashCode() : 0);
    }


    @Override
    public String toString() {
        return StringDecryptor.decode("") + updated_data + StringDecryptor.decode("") + award_prize_units + StringDecryptor.decode("") +
                my_prizes_info + StringDecryptor.decode("");
    }
}

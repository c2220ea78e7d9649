/*
 * Reply bean for the daily-share award call. It carries the fragment units and prize info granted,
 * plus an updated DailyShareTaskInfo. The class has no constructor or setters, so all three fields
 * stay null unless set reflectively, for example by a JSON converter. Every getter may therefore
 * return null.
 */
package com.norbefen.money.cn.report.weekly.bean;

import com.norbefen.money.cn.fragtask.api.bean.MyPrize;
import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AwardDailyShareTaskResp {
    private List<PrizeInfo> award_fragment_units;
    private List<MyPrize> my_prizes_info;
    private DailyShareTaskInfo updated_data;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AwardDailyShareTaskResp) {
                AwardDailyShareTaskResp resp = (AwardDailyShareTaskResp) other;
                // All three fields must match, compared through Preconditions2.areEqual. The order
                // differs from declaration but does not change the outcome.
                if (Preconditions2.areEqual(updated_data, resp.updated_data)
                        && Preconditions2.areEqual(award_fragment_units, resp.award_fragment_units)
                        && Preconditions2.areEqual(my_prizes_info, resp.my_prizes_info)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DailyShareTaskInfo updated_data = this.updated_data;
        // Folds fields in the same order equals checks them, each null field counting as 0. The
        // result is (h(updated_data)*31 + h(award_fragment_units))*31 + h(my_prizes_info), so an
        // all-null response hashes to 0.
        int result = (updated_data != null ? updated_data.hashCode() : 0) * 31;
        List<PrizeInfo> award_fragment_units = this.award_fragment_units;
        result = (result + (award_fragment_units != null ? award_fragment_units.hashCode() : 0)) * 31;
        List<MyPrize> my_prizes_info = this.my_prizes_info;
        return result + (my_prizes_info != null ? my_prizes_info.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + updated_data
                + StringDecryptor.decrypt("") + award_fragment_units
                + StringDecryptor.decrypt("") + my_prizes_info + StringDecryptor.decrypt("");
    }

    /**
     * Returns the refreshed task state from the award reply, which may be null.
     */
    public final DailyShareTaskInfo getUpdatedData() {
        return updated_data;
    }

    public final List<PrizeInfo> getAwardFragmentUnits() {
        return award_fragment_units;
    }

    public final List<MyPrize> getMyPrizesInfo() {
        return my_prizes_info;
    }
}

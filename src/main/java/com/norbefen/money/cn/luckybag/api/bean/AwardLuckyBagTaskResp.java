/*
 * Response to the task award call, holding the prizes granted and a refreshed LuckyBagInfo. The
 * class has no constructor arguments or setters, so both fields stay null unless whatever builds
 * the object fills them in. Getters hand out the stored references directly.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class AwardLuckyBagTaskResp {

    /**
     * Callers receive this very list, not a copy, so changes through the getter are seen by every
     * holder of this response.
     */
    private List<PrizeInfo> award_fragment_unit;

    private LuckyBagInfo updated_data;

    public final LuckyBagInfo getUpdatedData() {
        return this.updated_data;
    }

    public final List<PrizeInfo> getAwardFragmentUnit() {
        return this.award_fragment_unit;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.updated_data + StringDecryptor.decode("") + this.award_fragment_unit + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AwardLuckyBagTaskResp) && Preconditions2.areEqual(this.updated_data, ((AwardLuckyBagTaskResp) other).updated_data) && Preconditions2.areEqual(this.award_fragment_unit, ((AwardLuckyBagTaskResp) other).award_fragment_unit);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so a response with both fields null hashes to 0; otherwise the
        // LuckyBagInfo hash is scaled by 31 before the list hash is added.
        return ((this.updated_data != null ? this.updated_data.hashCode() : 0) * 31) + (this.award_fragment_unit != null ? this.award_fragment_unit.hashCode() : 0);
    }
}

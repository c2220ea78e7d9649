/*
 * Response to the do call: a score awarded for this step plus a refreshed LuckyBagInfo, with
 * value-based equality over both.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DoLuckyBagResp {
    /**
     * No getter exposes this score; only equals, hashCode and toString read it.
     */
    private int award_score;

    private LuckyBagInfo updated_data;

    public final LuckyBagInfo getUpdatedData() {
        return this.updated_data;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.award_score + StringDecryptor.decode("") + this.updated_data + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof DoLuckyBagResp) && this.award_score == ((DoLuckyBagResp) other).award_score && Preconditions2.areEqual(this.updated_data, ((DoLuckyBagResp) other).updated_data);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, award_score 10 with a null updated_data hashes to 10 * 31 + 0 = 310.
        return (this.award_score * 31) + (this.updated_data != null ? this.updated_data.hashCode() : 0);
    }
}

/*
 * Response to the end call, reporting coins awarded, the resulting coin balance, any prize
 * fragments and a refreshed LuckyBagInfo. Every field is read through a plain getter and compared
 * field by field in equals. Reference fields may be null when unset, and hashCode treats null as
 * 0.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import com.norbefen.money.cn.fragtask.api.bean.PrizeInfo;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class EndLuckyBagResp {
    /**
     * Coins granted by this end call, as distinct from coin_balance, which is the total after the
     * call.
     */
    private int award_coin_amount;

    /**
     * The getter returns this list reference as stored, which may be null.
     */
    private List<PrizeInfo> award_fragment_unit;
    private int coin_balance;

    private LuckyBagInfo updated_data;

    public final int getAwardCoinAmount() {
        return this.award_coin_amount;
    }

    public final int getCoinBalance() {
        return this.coin_balance;
    }

    public final List<PrizeInfo> getAwardFragmentUnit() {
        return this.award_fragment_unit;
    }

    public final LuckyBagInfo getUpdatedData() {
        return this.updated_data;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.award_coin_amount + StringDecryptor.decode("") + this.coin_balance + StringDecryptor.decode("") + this.award_fragment_unit + StringDecryptor.decode("") + this.updated_data + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof EndLuckyBagResp) && this.award_coin_amount == ((EndLuckyBagResp) other).award_coin_amount && this.coin_balance == ((EndLuckyBagResp) other).coin_balance && Preconditions2.areEqual(this.award_fragment_unit, ((EndLuckyBagResp) other).award_fragment_unit) && Preconditions2.areEqual(this.updated_data, ((EndLuckyBagResp) other).updated_data);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The four fields fold in order with a multiplier of 31 and wrap on int overflow; e.g.
        // award_coin_amount 2, coin_balance 5 and both references null give ((2 * 31 + 5) * 31 +
        // 0) * 31 + 0 = 64387.
        return (((((this.award_coin_amount * 31) + this.coin_balance) * 31) + (this.award_fragment_unit != null ? this.award_fragment_unit.hashCode() : 0)) * 31) + (this.updated_data != null ? this.updated_data.hashCode() : 0);
    }
}

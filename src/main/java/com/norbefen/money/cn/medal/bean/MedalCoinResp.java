/*
 * Result of a medal coin reward or coin double call, which Gson reads from coins_balance and
 * coins_amount; only the amount has a getter.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class MedalCoinResp {
    @SerializedName("coins_balance")
    private int coinsBalance;
    @SerializedName("coins_amount")
    private int coinsAmount;

    public final int getCoinsAmount() {
        return this.coinsAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalCoinResp) {
                MedalCoinResp medalCoinResp = (MedalCoinResp)other;
                return this.coinsBalance == medalCoinResp.coinsBalance && this.coinsAmount == medalCoinResp.coinsAmount;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two fields as balance * 31 + amount; a balance of 100 and an amount of 20
        // give 3100 + 20 = 3120.
        return this.coinsBalance * 31 + this.coinsAmount;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.coinsBalance + StringDecryptor.decode("") + this.coinsAmount + StringDecryptor.decode("");
    }
}

/*
 * Request body shared by the medal coin reward call and the coin double call, holding only the
 * medal key, written as medal_key.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 奖章领取钱币，翻倍钱币
 */
public final class MedalCoinReq {
    @SerializedName("medal_key")
    private final String medalKey;

    /**
     * Runs Preconditions2.checkNotNull on the key first; the field is final, so the key cannot
     * change after construction.
     */
    public MedalCoinReq(String medalKey) {
        Preconditions2.checkNotNull(medalKey, StringDecryptor.decode(""));
        this.medalKey = medalKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalCoinReq) {
                MedalCoinReq medalCoinReq = (MedalCoinReq)other;
                return Preconditions2.areEqual((Object)this.medalKey, (Object)medalCoinReq.medalKey);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the key's String hash, so two requests for the same medal key are equal and
        // hash alike.
        String key = this.medalKey;
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalKey + StringDecryptor.decode("");
    }
}

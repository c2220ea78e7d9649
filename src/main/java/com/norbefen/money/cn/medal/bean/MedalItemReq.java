/*
 * Request body for fetching the details of a single medal by its key, written as medal_key, with
 * equals and hashCode on that key alone.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 查询单个奖章信息
 */
public final class MedalItemReq {
    @SerializedName("medal_key")
    private final String medalKey;

    /**
     * The key goes through Preconditions2.checkNotNull before it is assigned and is final
     * afterwards, so one instance always names the same medal.
     */
    public MedalItemReq(String medalKey) {
        Preconditions2.checkNotNull(medalKey, StringDecryptor.decode(""));
        this.medalKey = medalKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalItemReq) {
                MedalItemReq medalItemReq = (MedalItemReq)other;
                return Preconditions2.areEqual((Object)this.medalKey, (Object)medalItemReq.medalKey);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String key = this.medalKey;
        // Returns 0 for a null key and otherwise the String hash of the key.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalKey + StringDecryptor.decode("");
    }
}

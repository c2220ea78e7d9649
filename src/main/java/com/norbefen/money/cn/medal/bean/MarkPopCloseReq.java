/*
 * Request body sent when the medal-earned popup is closed, carrying a single medal_key; equals and
 * hashCode depend on that key alone.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 关闭获得奖章弹窗时调用
 */
public final class MarkPopCloseReq {
    @SerializedName("medal_key")
    private final String medalKey;

    /**
     * Passes the key to Preconditions2.checkNotNull before storing it, so the final field is set
     * only after that call returns.
     */
    public MarkPopCloseReq(String medalKey) {
        Preconditions2.checkNotNull(medalKey, StringDecryptor.decode(""));
        this.medalKey = medalKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MarkPopCloseReq) {
                MarkPopCloseReq markPopCloseReq = (MarkPopCloseReq)other;
                return Preconditions2.areEqual((Object)this.medalKey, (Object)markPopCloseReq.medalKey);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String key = this.medalKey;
        // Returns the String hash of the key, or 0 when the key is null.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalKey + StringDecryptor.decode("");
    }
}

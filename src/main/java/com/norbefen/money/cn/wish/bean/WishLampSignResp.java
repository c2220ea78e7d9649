/*
 * Request body for the sign-in award endpoint, holding only the activity key, which Gson writes
 * under activity_key.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 签到奖励领取请求
 */
public final class WishLampSignResp {

    @SerializedName("activity_key")
    private final String activityKey;

    public WishLampSignResp(String activityKey) {
        // The key goes through Preconditions2.checkNotNull before it is stored. The field is
        // final, so the key cannot change after construction.
        Preconditions2.checkNotNull(activityKey, StringDecryptor.DECRYPT(""));
        this.activityKey = activityKey;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampSignResp)) {
            return false;
        }

        WishLampSignResp other = (WishLampSignResp)obj;
        return Preconditions2.equal(activityKey, other.activityKey);
    }

    @Override
    public int hashCode() {
        // The hash is the key's own hash, consistent with equals, which compares only that field.
        return activityKey != null ? activityKey.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + activityKey + StringDecryptor.DECRYPT("");
    }

}

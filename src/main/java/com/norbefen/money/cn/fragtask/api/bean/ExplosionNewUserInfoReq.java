/*
 * Request body for fetching new-user info, carrying only the has_award_daily_limit flag, which
 * Gson writes from this final field.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class ExplosionNewUserInfoReq {
    @SerializedName("has_award_daily_limit")
    private final boolean hasAwardDailyLimit;

    public ExplosionNewUserInfoReq(boolean hasAwardDailyLimit) {
        this.hasAwardDailyLimit = hasAwardDailyLimit;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof ExplosionNewUserInfoReq && this.hasAwardDailyLimit == ((ExplosionNewUserInfoReq) other).hasAwardDailyLimit;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes true to 1 and false to 0, so the only two distinct instances get distinct hashes
        // that agree with equals.
        boolean z = this.hasAwardDailyLimit;
        int result = z ? 1 : 0;
        if (z) {
            return 1;
        }
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.hasAwardDailyLimit + StringDecryptor.decode("");
    }
}

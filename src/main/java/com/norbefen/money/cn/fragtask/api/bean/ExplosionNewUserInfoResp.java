/*
 * Response for new-user info. Gson fills it with an expiry value, a list of fragments and two
 * current/max counters, one for daily awards and one for daily refreshes. No code here assigns the
 * fields, so each stays null or 0 when its key is missing, and the getters return those values
 * unchanged. The same type also arrives nested as updated_data in the award response.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExplosionNewUserInfoResp {
    /**
     * Both counters share the ExplosionNewUserTime type, and only the SerializedName keys tell
     * them apart. Swapping award_daily_times and refresh_daily_times would silently swap what
     * callers read.
     */
    @SerializedName("award_daily_times")
    private ExplosionNewUserTime awardDailyTimes;
    @SerializedName("expires")
    private long expires;
    @SerializedName("fragments")
    private List<ExplosionNewUserFrag> fragments;
    @SerializedName("refresh_daily_times")
    private ExplosionNewUserTime refreshDailyTimes;

    public final long getExpires() {
        return this.expires;
    }

    public final ExplosionNewUserTime getAwardDailyTimes() {
        return this.awardDailyTimes;
    }

    public final ExplosionNewUserTime getRefreshDailyTimes() {
        return this.refreshDailyTimes;
    }

    public final List<ExplosionNewUserFrag> getFragments() {
        return this.fragments;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserInfoResp) {
                ExplosionNewUserInfoResp resp = (ExplosionNewUserInfoResp) other;
                // The primitive expiry is compared first with ==, then the two counters and the
                // fragment list. List equality relies on ExplosionNewUserFrag.equals for each
                // element, including its float comparison.
                return this.expires == resp.expires && Preconditions2.areEqual(this.awardDailyTimes, resp.awardDailyTimes) && Preconditions2.areEqual(this.refreshDailyTimes, resp.refreshDailyTimes) && Preconditions2.areEqual(this.fragments, resp.fragments);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.expires);
        int result2 = result * 31;
        ExplosionNewUserTime explosionNewUserTime = this.awardDailyTimes;
        int result3 = (result2 + (explosionNewUserTime != null ? explosionNewUserTime.hashCode() : 0)) * 31;
        ExplosionNewUserTime explosionNewUserTime2 = this.refreshDailyTimes;
        int result4 = (result3 + (explosionNewUserTime2 != null ? explosionNewUserTime2.hashCode() : 0)) * 31;
        List<ExplosionNewUserFrag> list = this.fragments;
        return result4 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.expires + StringDecryptor.decode("") + this.awardDailyTimes + StringDecryptor.decode("") + this.refreshDailyTimes + StringDecryptor.decode("") + this.fragments + StringDecryptor.decode("");
    }
}

/*
 * Request body for claiming a new-user award. It names a fragment and an activity by key and
 * carries the fragment amount, a show id and a daily-limit flag, which Gson writes under
 * snake_case keys. All fields are final and set once in the constructor, so an instance is built
 * complete and needs no further setup before it is sent. equals and hashCode compare all five
 * fields.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ExplosionNewUserAwardReq {
    @SerializedName("has_award_daily_limit")
    private final boolean hasAwardDailyLimit;
    @SerializedName("show_id")
    private final int showId;
    @SerializedName("fragment_key")
    private final String fragmentKey;
    @SerializedName("activity_key")
    private final String activityKey;
    @SerializedName("fragment_amount")
    private final int fragmentAmount;

    /**
     * Both string keys go through Preconditions2.checkNotNull before any field is assigned,
     * fragmentKey first and then activityKey. The boolean and int arguments have no range checks,
     * so zero or negative show ids and amounts are stored as given.
     */
    public ExplosionNewUserAwardReq(boolean hasAwardDailyLimit, int showId, String fragmentKey, String activityKey, int fragmentAmount) {
        Preconditions2.checkNotNull(fragmentKey, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(activityKey, StringDecryptor.decode(""));
        this.hasAwardDailyLimit = hasAwardDailyLimit;
        this.showId = showId;
        this.fragmentKey = fragmentKey;
        this.activityKey = activityKey;
        this.fragmentAmount = fragmentAmount;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExplosionNewUserAwardReq) {
                ExplosionNewUserAwardReq rp = (ExplosionNewUserAwardReq) other;
                // Fields are compared in declaration order, primitives with == and strings through
                // Preconditions2.areEqual. The first mismatch falls through to the final return
                // false.
                if (this.hasAwardDailyLimit == rp.hasAwardDailyLimit) {
                    if (this.showId == rp.showId) {
                        if (Preconditions2.areEqual((Object) this.fragmentKey, (Object) rp.fragmentKey) && Preconditions2.areEqual((Object) this.activityKey, (Object) rp.activityKey)) {
                            if (this.fragmentAmount == rp.fragmentAmount) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean z = this.hasAwardDailyLimit;
        // The flag contributes 1 when true and 0 when false before the 31-multiplier chain
        // continues over show id, both keys and the amount.
        int result = z ? 1 : 0;
        if (z) {
            result = 1;
        }
        int result2 = ((result * 31) + this.showId) * 31;
        String str = this.fragmentKey;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.activityKey;
        return ((result3 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.fragmentAmount;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.hasAwardDailyLimit + StringDecryptor.decode("") + this.showId + StringDecryptor.decode("") + this.fragmentKey + StringDecryptor.decode("") + this.activityKey + StringDecryptor.decode("") + this.fragmentAmount + StringDecryptor.decode("");
    }
}

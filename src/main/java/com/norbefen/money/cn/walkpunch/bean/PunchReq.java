/*
 * Forms the JSON body of a check-in request: the plan key, the submitted step count, an optional
 * consumed_coins count and the date_ymd string, each bound to its wire name. Only planKey is
 * passed to Preconditions2.checkNotNull. consumed_coins and date_ymd may be null. Equality and
 * hashing cover all four fields.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PunchReq {
    @SerializedName("plan_key")
    private final String planKey;
    @SerializedName("steps")
    private final int steps;
    /**
     * This is a boxed Integer so that it can be null, unlike the primitive steps.
     */
    @SerializedName("consumed_coins")
    private final Integer consumed_coins;
    @SerializedName("date_ymd")
    private final String date_ymd;

    public PunchReq(String planKey, int steps,Integer consumed_coins,String date_ymd) {
        Preconditions2.checkNotNull(planKey, StringDecryptor.decode(""));
        this.planKey = planKey;
        this.steps = steps;
        this.consumed_coins = consumed_coins;
        this.date_ymd = date_ymd;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchReq) {
                PunchReq req = (PunchReq) other;
                if (Preconditions2.equal((Object) this.planKey, (Object) req.planKey) && this.steps == req.steps && Preconditions2.equal(this.consumed_coins, req.consumed_coins) && Preconditions2.equal((Object)this.date_ymd, (Object)req.date_ymd)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.planKey;
        int result = (text != null ? text.hashCode() : 0) * 31 + this.steps;
        Integer coins = this.consumed_coins;
        // A null consumed_coins or date_ymd adds 0. A non-null Integer adds its own value, so 20
        // coins adds 20 before the next multiplication by 31.
        result = result * 31 + (coins != null ? coins.hashCode() : 0);
        text = this.date_ymd;
        return result * 31 + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.planKey + StringDecryptor.decode("") + this.steps + StringDecryptor.decode("") + this.consumed_coins + StringDecryptor.decode("") + this.date_ymd + StringDecryptor.decode("");
    }
}

/*
 * Describes one entry of the check-in broadcast feed: a user's nickname and avatar URL, total
 * check-in days, and the step count, step target and time of the last check-in. Gson fills the
 * non-final fields by reflection, so there is no constructor. Any key missing from the JSON leaves
 * its field at the default, which is null or 0. Equality and hashing cover all six fields.
 */
package com.norbefen.money.cn.walkpunch.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PunchBroadcastResp {
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headimgurl")
    private String headimgurl;
    @SerializedName("check_in_total_days")
    private int checkInTotalDays;
    /**
     * This field is bound to the last_check_in_steps key, so it holds the step count of that last
     * check-in, not a running total.
     */
    @SerializedName("last_check_in_steps")
    private int steps;
    @SerializedName("last_check_in_target_steps")
    private int targetSteps;
    @SerializedName("last_check_in_time")
    private String lastCheckInTime;

    public final String getNickname() {
        return this.nickname;
    }

    public final String getHeadimgurl() {
        return this.headimgurl;
    }

    public final int getCheckInTotalDays() {
        return this.checkInTotalDays;
    }

    public final int getTargetSteps() {
        return this.targetSteps;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PunchBroadcastResp) {
                PunchBroadcastResp resp = (PunchBroadcastResp) other;
                if (Preconditions2.equal((Object) this.nickname, (Object) resp.nickname) && Preconditions2.equal((Object) this.headimgurl, (Object) resp.headimgurl) && this.checkInTotalDays == resp.checkInTotalDays && this.steps == resp.steps && this.targetSteps == resp.targetSteps && Preconditions2.equal((Object) this.lastCheckInTime, (Object) resp.lastCheckInTime)) {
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
        String text = this.nickname;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.headimgurl;
        // Each step multiplies the running value by 31 and adds the next field, in declaration
        // order, with 0 standing for a null string. The sum wraps silently on int overflow.
        int partial = (((result + (text != null ? text.hashCode() : 0)) * 31 + this.checkInTotalDays) * 31 + this.steps) * 31 + this.targetSteps;
        text = this.lastCheckInTime;
        return partial * 31 + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.nickname + StringDecryptor.decode("") + this.headimgurl + StringDecryptor.decode("") + this.checkInTotalDays + StringDecryptor.decode("") + this.steps + StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("") + this.lastCheckInTime + StringDecryptor.decode("");
    }

}

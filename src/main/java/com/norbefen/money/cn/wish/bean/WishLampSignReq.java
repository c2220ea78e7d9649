/*
 * Sign-in state returned by the sign-in info endpoint and nested in the sign-in award response:
 * the activity key to send back when claiming, the id of the current day, and the list of days.
 * findCurrentDay links these by scanning the days for the entry whose dayId equals currentDayId.
 */
package com.norbefen.money.cn.wish.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 签到信息响应
 */
public final class WishLampSignReq {

    /**
     * This value is what WishLampSignResp carries when the sign-in award is requested.
     */
    @SerializedName("activity_key")
    private String activityKey;

    @SerializedName("current_day_id")
    private int currentDayId;

    @SerializedName("days")
    private List<WishLampDayInfo> days;

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampSignReq)) {
            return false;
        }

        WishLampSignReq other = (WishLampSignReq)obj;
        return currentDayId == other.currentDayId
                && Preconditions2.equal(activityKey, other.activityKey)
                && Preconditions2.equal(days, other.days);
    }

    @Override
    public int hashCode() {
        int result = currentDayId;
        result = 31 * result + (activityKey != null ? activityKey.hashCode() : 0);
        result = 31 * result + (days != null ? days.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + currentDayId + StringDecryptor.DECRYPT("")
                + activityKey + StringDecryptor.DECRYPT("")
                + days + StringDecryptor.DECRYPT("");
    }

    public final int getCurrentDayId() {
        return currentDayId;
    }

    public final String getActivityKey() {
        return activityKey;
    }

    public final List<WishLampDayInfo> getDays() {
        return days;
    }

    public final WishLampDayInfo findCurrentDay() {
        // A linear scan returns the first match, so if two days share the current id the earlier
        // one wins. days must not be null, or the for-each loop throws. Example: currentDayId 2
        // with days of ids 1, 2 and 3 returns the second entry; with ids 1 and 3 nothing matches.
        for (WishLampDayInfo eachDay : days) {
            if (eachDay.getDayId() == currentDayId) {
                return eachDay;
            }
        }

        /* Returns `null` value. */
        return null;
    }

}

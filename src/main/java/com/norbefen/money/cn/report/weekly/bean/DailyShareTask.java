/*
 * Bean for one day in the daily-share task list: its day_id, the fragment reward and whether it
 * was claimed. getStatus derives the display state from the claim flag and a count of successful
 * days passed in by the caller. There are no setters, so fields are filled only reflectively.
 */
package com.norbefen.money.cn.report.weekly.bean;

import app.telemetry.StringDecryptor;

public final class DailyShareTask {
    private int day_id;
    private int fragment_amount;
    private boolean is_awarded;

    public final int getDayId() {
        return day_id;
    }

    /**
     * Claimed tasks report AWARDED regardless of days. Otherwise the task becomes claimable once
     * successDays reaches day_id. For example, day_id 3 with successDays 2 gives UNAWARDED, while
     * 3 or more gives CAN_AWARD.
     */
    public final DailyShareTaskStatus getStatus(int successDays) {
        return is_awarded ? DailyShareTaskStatus.AWARDED
                : successDays < day_id ? DailyShareTaskStatus.UNAWARDED : DailyShareTaskStatus.CAN_AWARD;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DailyShareTask) {
                DailyShareTask task = (DailyShareTask) other;
                if (day_id == task.day_id && is_awarded == task.is_awarded
                        && fragment_amount == task.fragment_amount) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = day_id * 31;
        int is_awarded = this.is_awarded ? 1 : 0;
        // The boolean enters the hash as 1 or 0; the combination is (day_id*31 + flag)*31 +
        // fragment_amount.
        return (result + (is_awarded != 0 ? 1 : is_awarded)) * 31 + fragment_amount;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + day_id + StringDecryptor.decrypt("") + is_awarded
                + StringDecryptor.decrypt("") + fragment_amount + StringDecryptor.decrypt("");
    }
}

/*
 * Request body for the daily-share award call, holding only the day_id of the task to claim.
 */
package com.norbefen.money.cn.report.weekly.bean;

import app.telemetry.StringDecryptor;

public final class AwardDailyShareReq {
    private final int day_id;

    public AwardDailyShareReq(int day_id) {
        this.day_id = day_id;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise only another AwardDailyShareReq with the same
        // day_id is equal.
        if (this != other) {
            if (other instanceof AwardDailyShareReq) {
                AwardDailyShareReq req = (AwardDailyShareReq) other;
                if (day_id == req.day_id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so a request for day 3 hashes to 3, matching equals.
        return day_id;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + day_id + StringDecryptor.decrypt("");
    }
}

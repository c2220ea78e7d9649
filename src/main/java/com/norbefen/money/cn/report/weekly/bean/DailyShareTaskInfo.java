/*
 * State of the daily-share activity: its task list, a day count, an activity key and whether
 * today's share happened. Both the info endpoint and the award reply deliver it, the latter as
 * refreshed data. activity_key has no getter, so it only affects equality, hashing and toString.
 */
package com.norbefen.money.cn.report.weekly.bean;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class DailyShareTaskInfo {
    private String activity_key;
    private boolean is_shared;
    /**
     * Not set by any code here; it may be null if absent from the response.
     */
    private List<DailyShareTask> tasks;
    private int total_days;

    public final List<DailyShareTask> getTasks() {
        return tasks;
    }

    public final int getTotalDays() {
        return total_days;
    }

    public final boolean isShared() {
        return is_shared;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DailyShareTaskInfo) {
                DailyShareTaskInfo info = (DailyShareTaskInfo) other;
                // Every field must match, including activity_key, though no getter exposes it.
                if (Preconditions2.areEqual(tasks, info.tasks) && total_days == info.total_days
                        && Preconditions2.areEqual((Object) activity_key, (Object) info.activity_key)
                        && is_shared == info.is_shared) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<DailyShareTask> tasks = this.tasks;
        // Folds tasks, total_days, activity_key and is_shared in that order, with null as 0 and
        // the boolean as 1 or 0.
        int result = ((tasks != null ? tasks.hashCode() : 0) * 31 + total_days) * 31;
        String activity_key = this.activity_key;
        result = (result + (activity_key != null ? activity_key.hashCode() : 0)) * 31;
        int is_shared = this.is_shared ? 1 : 0;
        return result + (is_shared != 0 ? 1 : is_shared);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + tasks + StringDecryptor.decrypt("") + total_days
                + StringDecryptor.decrypt("") + activity_key + StringDecryptor.decrypt("") + is_shared
                + StringDecryptor.decrypt("");
    }
}

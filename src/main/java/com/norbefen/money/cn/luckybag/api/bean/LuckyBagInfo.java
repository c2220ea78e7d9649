/*
 * State of the lucky bag as the server reports it: the total score, today's progress, the
 * accumulation tasks, a status code and the days left. Responses from the start, do, end and award
 * calls all embed it. Besides plain getters it derives how much of today's target remains. Fields
 * are never checked here, so null references surface only when used.
 */
package com.norbefen.money.cn.luckybag.api.bean;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class LuckyBagInfo {

    /**
     * Each entry pairs a target score with its award state and fragment amount.
     */
    private List<LuckyBagTask> accumulation_tasks;

    private LuckyBagProgress daily_progress;
    private int left_days;
    private int status;
    private int total_score;

    public final int getTotalScore() {
        return this.total_score;
    }

    public final LuckyBagProgress getDailyProgress() {
        return this.daily_progress;
    }

    public final List<LuckyBagTask> getAccumulationTasks() {
        return this.accumulation_tasks;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getLeftDays() {
        return this.left_days;
    }

    /**
     * Computes target minus current from daily_progress, e.g. target 100 and current 30 give 70; a
     * current beyond the target yields a negative number, and a null daily_progress throws
     * NullPointerException.
     */
    public final int getRemainingProgress() {
        return this.daily_progress.getTarget() - this.daily_progress.getCurrent();
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.total_score + StringDecryptor.decode("") + this.daily_progress + StringDecryptor.decode("") + this.accumulation_tasks + StringDecryptor.decode("") + this.status + StringDecryptor.decode("") + this.left_days + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof LuckyBagInfo) && this.total_score == ((LuckyBagInfo) other).total_score && Preconditions2.areEqual(this.daily_progress, ((LuckyBagInfo) other).daily_progress) && Preconditions2.areEqual(this.accumulation_tasks, ((LuckyBagInfo) other).accumulation_tasks) && this.status == ((LuckyBagInfo) other).status && this.left_days == ((LuckyBagInfo) other).left_days;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields combine in the order total_score, daily_progress, accumulation_tasks, status,
        // left_days, each step multiplying the running value by 31; null references add 0.
        return (((((((this.total_score * 31) + (this.daily_progress != null ? this.daily_progress.hashCode() : 0)) * 31) + (this.accumulation_tasks != null ? this.accumulation_tasks.hashCode() : 0)) * 31) + this.status) * 31) + this.left_days;
    }
}

/*
 * Holds the answer-game map response: a list of stations, two daily progress counters for passes
 * and hints, and the player's current position as big and small station progress. Only
 * hint_daily_times has no getter, so outside this class it is visible only through equals,
 * hashCode and toString. equals and hashCode compare all four fields and treat nulls as values, so
 * two responses with the same contents behave as equal keys.
 */
package com.norbefen.money.cn.answer.bean;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AnswerMapResp {
    private List<AnswerStation> stations;
    private AnswerProgress pass_daily_times;
    private AnswerProgress hint_daily_times;
    private AnswerPositionInfo position_info;

    public final List<AnswerStation> getStations() {
        return this.stations;
    }

    public final AnswerProgress getPassDailyTimes() {
        return this.pass_daily_times;
    }

    public final AnswerPositionInfo getPositionInfo() {
        return this.position_info;
    }

    /**
     * Identity returns true at once, and anything that is not an AnswerMapResp, including null,
     * returns false. Otherwise the fields are compared in order, and the first mismatch returns
     * false.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerMapResp) {
                AnswerMapResp other2 = (AnswerMapResp) other;
                if (!Preconditions2.areEqual(this.stations, other2.stations)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.pass_daily_times, other2.pass_daily_times)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.hint_daily_times, other2.hint_daily_times)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.position_info, other2.position_info)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<AnswerStation> list = this.stations;
        int i = 0;
        // Uses a fold with multiplier 31 in field order, with a null field counting as 0. For
        // example, all four fields null gives ((0*31+0)*31+0)*31+0 = 0, which matches equals
        // treating two nulls as equal.
        int hashCode = (((list != null ? list.hashCode() : 0) * 31) + (this.pass_daily_times != null ? this.pass_daily_times.hashCode() : 0)) * 31;
        if (this.hint_daily_times != null) {
            i = this.hint_daily_times.hashCode();
        }
        return ((hashCode + i) * 31) + (this.position_info != null ? this.position_info.hashCode() : 0);
    }

    public String toString() {
        return StringDecryptor.decode("") + this.stations + StringDecryptor.decode("") + this.pass_daily_times + StringDecryptor.decode("") + this.hint_daily_times + StringDecryptor.decode("") + this.position_info + StringDecryptor.decode("");
    }
}

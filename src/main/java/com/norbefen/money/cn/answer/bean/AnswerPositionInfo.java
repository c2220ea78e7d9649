/*
 * Pairs two progress counters that place the player on the map, one for the big station and one
 * for the small station, and compares them by value with null-safe checks on both.
 */
package com.norbefen.money.cn.answer.bean;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AnswerPositionInfo {
    private AnswerProgress big_station;
    private AnswerProgress small_station;

    public final AnswerProgress getBigStation() {
        return this.big_station;
    }

    public final AnswerProgress getSmallStation() {
        return this.small_station;
    }

    /**
     * Throws NullPointerException if either station is null. It returns true only when both
     * current values equal 1; for example, big current 1 with small current 2 gives false.
     */
    public final boolean isFullyCompleted() {
        return this.big_station.getCurrent() == 1 && this.small_station.getCurrent() == 1;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerPositionInfo) {
                AnswerPositionInfo other2 = (AnswerPositionInfo) other;
                if (!Preconditions2.areEqual(this.big_station, other2.big_station)) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.small_station, other2.small_station)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null station adds 0. For example, a null big station and a small station hashing to 7
        // give 0*31+7 = 7.
        return ((this.big_station != null ? this.big_station.hashCode() : 0) * 31) + (this.small_station != null ? this.small_station.hashCode() : 0);
    }

    public String toString() {
        return StringDecryptor.decode("") + this.big_station + StringDecryptor.decode("") + this.small_station + StringDecryptor.decode("");
    }
}

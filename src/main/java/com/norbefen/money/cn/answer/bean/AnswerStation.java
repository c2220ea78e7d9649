/*
 * Describes one map station by its big and small station ids plus the prize shown on it, with
 * value equality over all three fields.
 */
package com.norbefen.money.cn.answer.bean;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class AnswerStation {
    private int small_station_id;
    private int big_station_id;
    private AnswerStationPrizeInfo showing_prize_info;

    public final int getSmallStationId() {
        return this.small_station_id;
    }

    public final int getBigStationId() {
        return this.big_station_id;
    }

    public final AnswerStationPrizeInfo getShowingPrizeInfo() {
        return this.showing_prize_info;
    }

    /**
     * Both ids are compared with 1, so only big id 1 with small id 1 counts as the first station.
     * Big 1 with small 2 does not.
     */
    public final boolean isFirstStation() {
        return this.big_station_id == 1 && this.small_station_id == 1;
    }

    /**
     * The two int ids are checked with != before the prize, which goes through the null-safe
     * areEqual helper, so two stations with no prize can still be equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnswerStation) {
                AnswerStation other2 = (AnswerStation) other;
                if (this.small_station_id != other2.small_station_id) {
                    return false;
                }
                if (this.big_station_id != other2.big_station_id) {
                    return false;
                }
                if (!Preconditions2.areEqual(this.showing_prize_info, other2.showing_prize_info)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The ids fold first, then the prize hash is added, or 0 when there is no prize. For
        // example, small 2, big 3 and no prize give (2*31+3)*31 = 2015.
        return ((((this.small_station_id * 31) + this.big_station_id) * 31) + (this.showing_prize_info != null ? this.showing_prize_info.hashCode() : 0));
    }

    public String toString() {
        return StringDecryptor.decode("") + this.small_station_id + StringDecryptor.decode("") + this.big_station_id + StringDecryptor.decode("") + this.showing_prize_info + StringDecryptor.decode("");
    }
}

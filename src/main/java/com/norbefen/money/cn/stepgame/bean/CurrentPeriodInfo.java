/*
 * Gson-mapped model of the current race period in the home reply: a period id and the list of
 * races in that period. Both fields are set only by deserialization and stay null when the JSON
 * leaves them out. equals, hashCode and toString give the object value semantics over both fields.
 */
package com.norbefen.money.cn.stepgame.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CurrentPeriodInfo {
    @SerializedName("period_id") private String periodId;
    /**
     * Each entry is one race of this period. getRaces returns this same list, so a caller that
     * changes it also changes this object's equality and hash.
     */
    @SerializedName("races") private ArrayList<CurrentPeriodRacesInfo> races;

    public final String getPeriodId() {
        return this.periodId;
    }

    public final ArrayList<CurrentPeriodRacesInfo> getRaces() {
        return this.races;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof CurrentPeriodInfo) {
                CurrentPeriodInfo info = (CurrentPeriodInfo)o;
                if(Preconditions2.equal(this.periodId, info.periodId) && Preconditions2.equal(this.races, info.races)) {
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
        String periodId = this.periodId;
        // A null field adds 0. For example, periodId "7" (hash 55) with null races gives 55 * 31 +
        // 0 = 1705.
        int result = (periodId != null?periodId.hashCode():0) * 31;
        ArrayList races = this.races;
        return result + (races != null?races.hashCode():0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Appends periodId and then races, each after a decoded piece. The list prints through
        // ArrayList.toString, so each race's own toString appears in the text.
        builder.append(StringDecryptor.decode("")).append(this.periodId).append(StringDecryptor.decode("")).append(this.races).append(StringDecryptor.decode(""));
        return builder.toString();
    }
}

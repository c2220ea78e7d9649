/*
 * Data for the my-medals entrance: the count of earned medals from got_medal_amount and a list of
 * SimpleModal entries from newest_medals, both filled by Gson.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 我的奖章入口
 */
public final class MedalEntranceResp {
    @SerializedName("got_medal_amount")
    private int medalAmount;
    @SerializedName("newest_medals")
    private List<SimpleModal> medals;

    public final int getMedalAmount() {
        return this.medalAmount;
    }

    /**
     * Returns the list as Gson built it, which is null when the response has no newest_medals key.
     */
    public final List<SimpleModal> getMedals() {
        return this.medals;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalEntranceResp) {
                MedalEntranceResp medalEntranceResp = (MedalEntranceResp)other;
                return this.medalAmount == medalEntranceResp.medalAmount && Preconditions2.areEqual((Object)this.medals, (Object)medalEntranceResp.medals);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Computes medalAmount * 31 plus the hash of the list, or plus 0 for a null list; 3 medals
        // and a null list give 93.
        int result = this.medalAmount * 31;
        List list = this.medals;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalAmount + StringDecryptor.decode("") + this.medals + StringDecryptor.decode("");
    }
}

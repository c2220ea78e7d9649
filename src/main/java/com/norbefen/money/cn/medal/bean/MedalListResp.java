/*
 * Top-level medal list response with two counters read straight from JSON and a list of MedalDiv
 * groups. getTotalMedalCount sums the MedalItem entries across those groups. Value equality and
 * hashing use all three fields.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MedalListResp {

    /**
     * Read from got_medal_amount. It is independent of getTotalMedalCount, which counts the listed
     * items.
     */
    @SerializedName("got_medal_amount")
    private int medalAmount;

    @SerializedName("pending_reward_coins")
    private int pendingCoins;

    @SerializedName("medal_div")
    private List<MedalDiv> medalDiv;

    public final List<MedalDiv> getMedalDiv() {
        return this.medalDiv;
    }

    public final int getGotMedalAmount() {
        return this.medalAmount;
    }

    public final int getPendingCoins() {
        return this.pendingCoins;
    }

    /**
     * Sums the size of each group's item list, so groups of 3 and 4 items give 7, and an empty
     * group list gives 0. The count is recomputed on every call.
     */
    public final int getTotalMedalCount() {
        List<MedalItem> items;

        int result = 0;
        List<MedalDiv> div = this.medalDiv;

        for (MedalDiv week : div) {
            items = week.getMedalItems();
            result += items.size();
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o)
            if (o instanceof MedalListResp)
                if (this.medalAmount == ((MedalListResp) o).medalAmount)
                    if ((this.pendingCoins == ((MedalListResp) o).pendingCoins) && Preconditions2.areEqual(this.medalDiv, ((MedalListResp) o).medalDiv))
                        return true;
                    else
                        return false;
                else
                    return false;
            else return false;
        else
            return true;

    }

    @Override
    public int hashCode() {
        // Folds medalAmount, pendingCoins and medalDiv with multiplier 31. For example, 2 medals
        // and 5 pending coins give (2*31+5)*31 = 2077 before the list hash is added.
        int result = (this.medalAmount * 31 + this.pendingCoins) * 31;
        List<MedalDiv> medalDiv = this.medalDiv;
        return result + (medalDiv != null ? medalDiv.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalAmount + StringDecryptor.decode("")
                + this.pendingCoins + StringDecryptor.decode("") + this.medalDiv + StringDecryptor.decode("");
    }
}

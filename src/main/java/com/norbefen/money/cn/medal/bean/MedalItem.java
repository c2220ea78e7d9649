/*
 * Describes one medal inside a group, which Gson reads from medal_key, medal_name, status,
 * small_icon, reward_coins and got_coin_multiples. isReached compares the status string with a
 * decoded constant. getMedalStatus builds on isReached to pick one of three MedalStatus values.
 * MedalDiv calls isReached to count earned medals.
 */
package com.norbefen.money.cn.medal.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class MedalItem {
    @SerializedName("medal_key")
    private String medalKey;
    @SerializedName("medal_name")
    private String medalName;
    @SerializedName("status")
    private String status;
    @SerializedName("small_icon")
    private String smallIcon;
    @SerializedName("reward_coins")
    private int rewardCoins;
    /**
     * Any value above 0 here is what turns a reached medal into GOT_COIN in getMedalStatus.
     */
    @SerializedName("got_coin_multiples")
    private int coinMultiples;

    public final String getMedalKey() {
        return this.medalKey;
    }

    public final String getMedalName() {
        return this.medalName;
    }

    public final String getSmallIcon() {
        return this.smallIcon;
    }

    /**
     * Places the decoded constant first in the comparison, so no method is called on status itself
     * here.
     */
    public final boolean isReached() {
        return Preconditions2.areEqual((Object)StringDecryptor.decode(""), (Object)this.status);
    }

    /**
     * Checks reached first, so an unreached medal is UNREACHED whatever its multiplier. A reached
     * medal is GOT_COIN when coinMultiples is above 0, for example 2. It is REACHED when
     * coinMultiples is 0 or negative.
     */
    public final MedalStatus getMedalStatus() {
        return !isReached() ? MedalStatus.UNREACHED : (this.coinMultiples > 0 ? MedalStatus.GOT_COIN : MedalStatus.REACHED);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MedalItem) {
                MedalItem medalItem = (MedalItem)other;
                return Preconditions2.areEqual((Object)this.medalKey, (Object)medalItem.medalKey) && Preconditions2.areEqual((Object)this.medalName, (Object)medalItem.medalName) && Preconditions2.areEqual((Object)this.status, (Object)medalItem.status) && Preconditions2.areEqual((Object)this.smallIcon, (Object)medalItem.smallIcon) && this.rewardCoins == medalItem.rewardCoins && this.coinMultiples == medalItem.coinMultiples;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.medalKey;
        int hash = 0;
        int partial;
        if (value != null) {
            partial = value.hashCode();
        } else {
            partial = 0;
        }

        partial *= 31;
        value = this.medalName;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        partial *= 31;
        value = this.status;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        partial *= 31;
        value = this.smallIcon;
        if (value != null) {
            partial += value.hashCode();
        } else {
            partial += 0;
        }

        // rewardCoins and coinMultiples are added as plain ints after the four string fields, the
        // last one without a further multiply.
        hash = (partial * 31 + this.rewardCoins) * 31;
        hash += this.coinMultiples;
        return hash;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.medalKey + StringDecryptor.decode("") + this.medalName + StringDecryptor.decode("") + this.status + StringDecryptor.decode("") + this.smallIcon + StringDecryptor.decode("") + this.rewardCoins + StringDecryptor.decode("") + this.coinMultiples + StringDecryptor.decode("");
    }
}

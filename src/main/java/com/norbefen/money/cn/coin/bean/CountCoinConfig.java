/*
 * Describes a counted coin reward: the coins per reward, a times value and a maximum times value,
 * from the JSON keys reward_coins, reward_times and reward_times_max. It parcels as three ints in
 * that fixed order. Creator reads them back in the same order, relying on left-to-right argument
 * evaluation. The no-arg constructor yields 1000 coins with both counts at 1.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class CountCoinConfig implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("reward_coins")
    private final int reward;
    @SerializedName("reward_times")
    private final int rewardTimes;
    @SerializedName("reward_times_max")
    private final int rewardTimesMax;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            return new CountCoinConfig(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CountCoinConfig[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CountCoinConfig(int reward, int rewardTimes, int rewardTimesMax) {
        this.reward = reward;
        this.rewardTimes = rewardTimes;
        this.rewardTimesMax = rewardTimesMax;
    }

    public final int getReward() {
        return this.reward;
    }

    // Bits set in mask select the default value for the matching argument.
    public CountCoinConfig(int reward, int rewardTimes, int rewardTimesMax, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The defaults are 1000 for reward and 1 for each count. Example: mask 2 gives (reward, 1,
        // rewardTimesMax), and mask 7 gives (1000, 1, 1).
        this((mask & 1) != 0 ? 1000 : reward, (mask & 2) != 0 ? 1 : rewardTimes, (mask & 4) != 0 ? 1 : rewardTimesMax);
    }

    public CountCoinConfig() {
        // The zero arguments are never used, because mask 7 sets all three bits and replaces every
        // one of them.
        this(0, 0, 0, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CountCoinConfig) && this.reward == ((CountCoinConfig) obj).reward && this.rewardTimes == ((CountCoinConfig) obj).rewardTimes && this.rewardTimesMax == ((CountCoinConfig) obj).rewardTimesMax;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with the defaults 1000, 1, 1: (1000*31 + 1)*31 + 1 = 961032. Large values can
        // overflow int, which only changes the hash value.
        return (((this.reward * 31) + this.rewardTimes) * 31) + this.rewardTimesMax;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.reward + StringDecryptor.decode("") + this.rewardTimes + StringDecryptor.decode("") + this.rewardTimesMax + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        // Write order must match the Creator's read order: reward, rewardTimes, then
        // rewardTimesMax.
        parcel.writeInt(this.reward);
        parcel.writeInt(this.rewardTimes);
        parcel.writeInt(this.rewardTimesMax);
    }
}

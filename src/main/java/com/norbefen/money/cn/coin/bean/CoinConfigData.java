/*
 * Groups the reward and consumption coin configurations that arrive as JSON under reward_types and
 * consumption_types; either one may be null. In the parcel, each part is preceded by an int flag:
 * 1 when present, 0 when null. The nested object's own parcel data follows only after a 1.
 * writeToParcel and Creator.createFromParcel must keep the same order, reward first and then
 * consume, or the stream is read out of step.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class CoinConfigData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("consumption_types")
    private final ConsumeCoinConfig consumeConfig;
    @SerializedName("reward_types")
    private final RewardCoinConfig rewardConfig;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so the first flag read belongs to
            // rewardConfig and the second to consumeConfig, matching writeToParcel. If the
            // arguments were swapped, the consume data would be parsed as a reward config.
            return new CoinConfigData(parcel.readInt() != 0 ? (RewardCoinConfig) RewardCoinConfig.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? (ConsumeCoinConfig) ConsumeCoinConfig.CREATOR.createFromParcel(parcel) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinConfigData[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CoinConfigData(RewardCoinConfig rewardCoinConfig, ConsumeCoinConfig consumeCoinConfig) {
        this.rewardConfig = rewardCoinConfig;
        this.consumeConfig = consumeCoinConfig;
    }

    public final RewardCoinConfig getRewardConfig() {
        return this.rewardConfig;
    }

    public final ConsumeCoinConfig getConsumeConfig() {
        return this.consumeConfig;
    }

    // Bits set in mask replace the matching argument with null.
    public CoinConfigData(RewardCoinConfig rewardCoinConfig, ConsumeCoinConfig consumeCoinConfig, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 3, used by the no-arg constructor, nulls both parts. Mask 1 keeps only the
        // consume config.
        this((mask & 1) != 0 ? null : rewardCoinConfig, (mask & 2) != 0 ? null : consumeCoinConfig);
    }

    /**
     * Yields an instance with both configs null. writeToParcel encodes it as two 0 flags, and its
     * hashCode is 0.
     */
    public CoinConfigData() {
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoinConfigData) && Preconditions2.areEqual((Object) this.rewardConfig, (Object) ((CoinConfigData) obj).rewardConfig) && Preconditions2.areEqual((Object) this.consumeConfig, (Object) ((CoinConfigData) obj).consumeConfig);
        }
        return true;
    }

    @Override
    public int hashCode() {
        RewardCoinConfig rewardCoinConfig = this.rewardConfig;
        int i = 0;
        // A null part adds 0. With both parts null the result is 0*31 + 0 = 0.
        int hashCode = (rewardCoinConfig != null ? rewardCoinConfig.hashCode() : 0) * 31;
        ConsumeCoinConfig consumeCoinConfig = this.consumeConfig;
        if (consumeCoinConfig != null) {
            i = consumeCoinConfig.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.rewardConfig + StringDecryptor.decode("") + this.consumeConfig + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        RewardCoinConfig rewardCoinConfig = this.rewardConfig;
        if (rewardCoinConfig != null) {
            parcel.writeInt(1);
            // The nested config's fields follow directly after the 1 flag, which is where the
            // Creator expects them.
            rewardCoinConfig.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        ConsumeCoinConfig consumeCoinConfig = this.consumeConfig;
        if (consumeCoinConfig != null) {
            parcel.writeInt(1);
            consumeCoinConfig.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}

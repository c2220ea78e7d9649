/*
 * Records one coin claim as a reward type, a reward time and a coin amount, mapped from JSON by
 * Gson, and can be written to and rebuilt from a Parcel. The constructor hands both strings to
 * Preconditions2.checkNotNull before storing them. writeToParcel emits the type, then the time,
 * then the amount. Creator.createFromParcel reads them back in that order into the constructor, so
 * rebuilt objects pass the same checks.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class RewardCoin implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RewardCoin.Creator();

    /**
     * 领取的金币类型
     */
    @SerializedName("reward_type")
    private final String rewardType;

    /**
     * 领取金币的时间
     */
    @SerializedName("reward_time")
    private final String rewardTime;

    /**
     * 领取的金币数
     */
    @SerializedName("reward_coin")
    private final int rewardCoin;


    /**
     * rewardTime is stored as the string received, with no parsing here.
     */
    public RewardCoin(String rewardType, String rewardTime, int rewardCoin) {
        Preconditions2.checkNotNull(rewardType, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(rewardTime, StringDecryptor.decode(""));
        this.rewardType = rewardType;
        this.rewardTime = rewardTime;
        this.rewardCoin = rewardCoin;
    }

    public final String getRewardType() {
        return this.rewardType;
    }

    public final String getRewardTime() {
        return this.rewardTime;
    }

    public final int getRewardCoin() {
        return this.rewardCoin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RewardCoin) {
                RewardCoin that = (RewardCoin) other;
                // All three fields must match; the strings are compared through
                // Preconditions2.objectsEqual and the amount with ==.
                return Preconditions2.objectsEqual((Object) this.rewardType, (Object) that.rewardType) &&
                        Preconditions2.objectsEqual((Object) this.rewardTime, (Object) that.rewardTime) &&
                        this.rewardCoin == that.rewardCoin;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null-tolerant 31-multiplier hash; with type and time both null and rewardCoin 7, it
        // gives 7.
        int result = this.rewardType != null ? this.rewardType.hashCode() : 0;
        result = 31 * result + (this.rewardTime != null ? this.rewardTime.hashCode() : 0);
        result = 31 * result + this.rewardCoin;
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.rewardType +
                StringDecryptor.decode("") + this.rewardTime +
                StringDecryptor.decode("") + this.rewardCoin +
                StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        dest.writeString(this.rewardType);
        dest.writeString(this.rewardTime);
        dest.writeInt(this.rewardCoin);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // The argument order must mirror writeToParcel: two readString calls, then readInt,
            // evaluated left to right.
            return new RewardCoin(
                    in.readString(),
                    in.readString(),
                    in.readInt()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new RewardCoin[size];
        }
    }
}

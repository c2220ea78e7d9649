/*
 * Holds the result of one coin claim, read from JSON by Gson through the @SerializedName keys: the
 * amount granted, the new balance, the wait before the next claim, the daily cap, today's total
 * and the claim type. Instances cannot change once built and can travel in a Parcel. writeToParcel
 * flattens the fields in declaration order, and Creator.createFromParcel reads them back in that
 * same order, so the two methods must change together. equals and hashCode cover all six fields.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * The five counters are boxed Integer so each can be absent, and a null survives parceling through
 * the presence flags written in writeToParcel.
 */
public final class GoldRespData implements Parcelable {

    /**
     * Android rebuilds parceled instances through this static CREATOR field; its raw type makes
     * createFromParcel return Object, so callers must cast.
     */
    public static final Parcelable.Creator CREATOR = new GoldRespData.Creator();

    /**
     * 本次领取的金币
     */
    @SerializedName("rewarded_coins")
    private final Integer rewardThisTime;

    /**
     * 当前金币数
     */
    @SerializedName("coins_balance")
    private final Integer balance;

    /**
     * 下一次领取时间间隔
     */
    @SerializedName("next_reward_time_interval_min")
    private final Integer nextTimeInterval;

    /**
     * 每日发放金币总上限
     */
    @SerializedName("daily_reward_coins_max")
    private final Integer dailyRewardMax;

    /**
     * 今日已领取到的金币数
     */
    @SerializedName("today_has_rewarded_coins")
    private final Integer rewardedToday;

    /**
     * 领取金币类型
     */
    @SerializedName("reward_type")
    private final String type;

    public GoldRespData(Integer rewardThisTime, Integer balance, Integer nextTimeInterval,
                        Integer dailyRewardMax, Integer rewardedToday, String type) {
        this.rewardThisTime = rewardThisTime;
        this.balance = balance;
        this.nextTimeInterval = nextTimeInterval;
        this.dailyRewardMax = dailyRewardMax;
        this.rewardedToday = rewardedToday;
        this.type = type;
    }

    public final Integer getRewardThisTime() {
        return this.rewardThisTime;
    }

    public final Integer getBalance() {
        return this.balance;
    }

    public final Integer getNextTimeInterval() {
        return this.nextTimeInterval;
    }

    public final Integer getDailyRewardMax() {
        return this.dailyRewardMax;
    }

    public final Integer getRewardedToday() {
        return this.rewardedToday;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once; otherwise only another GoldRespData can match,
        // with fields compared in declaration order and && stopping at the first difference.
        if (this != other) {
            if (other instanceof GoldRespData) {
                GoldRespData that = (GoldRespData) other;
                return Preconditions2.objectsEqual(this.rewardThisTime, that.rewardThisTime) &&
                        Preconditions2.objectsEqual(this.balance, that.balance) &&
                        Preconditions2.objectsEqual(this.nextTimeInterval, that.nextTimeInterval) &&
                        Preconditions2.objectsEqual(this.dailyRewardMax, that.dailyRewardMax) &&
                        Preconditions2.objectsEqual(this.rewardedToday, that.rewardedToday) &&
                        Preconditions2.objectsEqual((Object) this.type, (Object) that.type);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash where a null field adds 0; all fields null gives 0, and
        // rewardThisTime 5 with the rest null gives 5·31^5 = 143145755.
        int result = this.rewardThisTime != null ? this.rewardThisTime.hashCode() : 0;
        result = 31 * result + (this.balance != null ? this.balance.hashCode() : 0);
        result = 31 * result + (this.nextTimeInterval != null ? this.nextTimeInterval.hashCode() : 0);
        result = 31 * result + (this.dailyRewardMax != null ? this.dailyRewardMax.hashCode() : 0);
        result = 31 * result + (this.rewardedToday != null ? this.rewardedToday.hashCode() : 0);
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Field values appear in declaration order, each preceded by a piece from
        // StringDecryptor.decode.
        return StringDecryptor.decode("") + this.rewardThisTime +
                StringDecryptor.decode("") + this.balance +
                StringDecryptor.decode("") + this.nextTimeInterval +
                StringDecryptor.decode("") + this.dailyRewardMax +
                StringDecryptor.decode("") + this.rewardedToday +
                StringDecryptor.decode("") + this.type +
                StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // Each Integer is written as a presence flag, either 1 followed by the value or 0 alone,
        // so null stays distinct from zero; balance 50 with the other four null writes 0, 1, 50,
        // 0, 0, 0 before the type string.
        if (this.rewardThisTime != null) {
            dest.writeInt(1);
            dest.writeInt(this.rewardThisTime);
        } else {
            dest.writeInt(0);
        }


        if (this.balance != null) {
            dest.writeInt(1);
            dest.writeInt(this.balance);
        } else {
            dest.writeInt(0);
        }


        if (this.nextTimeInterval != null) {
            dest.writeInt(1);
            dest.writeInt(this.nextTimeInterval);
        } else {
            dest.writeInt(0);
        }


        if (this.dailyRewardMax != null) {
            dest.writeInt(1);
            dest.writeInt(this.dailyRewardMax);
        } else {
            dest.writeInt(0);
        }


        if (this.rewardedToday != null) {
            dest.writeInt(1);
            dest.writeInt(this.rewardedToday);
        } else {
            dest.writeInt(0);
        }

        // Parcel.writeString accepts null, so a missing type comes back as null on the read side.
        dest.writeString(this.type);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so each flag read is followed at once by its
            // value read, matching the write order; a flag of 0 yields null and consumes no value.
            return new GoldRespData(
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new GoldRespData[size];
        }
    }
}

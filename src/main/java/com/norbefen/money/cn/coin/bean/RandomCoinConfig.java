/*
 * Describes the random coin claim. It has a range list whose first two entries are read as minimum
 * and maximum, and a request interval in seconds that getIntervalMillis converts to milliseconds.
 * Gson fills both fields from JSON. A Parcel carries the list as a count followed by the elements,
 * then the interval, and Creator reads them back in that order. Unlike the list, the interval can
 * be changed after construction.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 随机领取金币配置
 */
public final class RandomCoinConfig implements Parcelable {

    public static final Parcelable.Creator CREATOR = new RandomCoinConfig.Creator();

    /**
     * 随机领取金币范围，列表中第一个数为最小值，第二个数为最大值
     */
    @SerializedName("reward_coins_range")
    private final List<Integer> rewardRange;

    /**
     * 随机领取金币的请求间隔（秒）
     */
    @SerializedName("reward_time_interval")
    private int intervalSecond;

    /**
     * 随机领取金币的最小值，范围不足两个数时为0
     */
    public final int getRewardMin() {
        // Needs at least two entries; [10, 50, 99] gives 10 and the extra entries are ignored,
        // while an empty or one-entry list gives 0.
        return this.rewardRange.size() >= 2 ?
                ((Number)this.rewardRange.get(0)).intValue() :
                0;
    }

    /**
     * 随机领取金币的最大值，范围不足两个数时为0
     */
    public final int getRewardMax() {
        // Uses the same guard as getRewardMin, so [10, 50] returns 50, and with [10] both bounds
        // are 0.
        return this.rewardRange.size() >= 2 ?
                ((Number)this.rewardRange.get(1)).intValue() :
                0;
    }

    /**
     * 随机领取金币请求间隔（毫秒），1s = 1000ms
     */
    public final long getIntervalMillis() {
        // The 1000L literal makes the multiply happen in long, so large second counts don't wrap
        // as an int would; 30 seconds gives 30000.
        return this.intervalSecond * 1000L;
    }

    public RandomCoinConfig(List<Integer> rewardRange, int intervalSecond) {
        Preconditions2.checkNotNull(rewardRange, StringDecryptor.decode(""));
        this.rewardRange = rewardRange;
        this.intervalSecond = intervalSecond;
    }

    /**
     * Changing the interval also changes what equals and hashCode return for this instance.
     */
    public final void setIntervalSecond(int seconds) {
        this.intervalSecond = seconds;
    }

    public final int getIntervalSecond() {
        return this.intervalSecond;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RandomCoinConfig) {
                RandomCoinConfig that = (RandomCoinConfig) other;
                return Preconditions2.objectsEqual(this.rewardRange, that.rewardRange) &&
                        this.intervalSecond == that.intervalSecond;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.rewardRange != null ? this.rewardRange.hashCode() : 0;
        result = 31 * result + this.intervalSecond;
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.rewardRange +
                StringDecryptor.decode("") + this.intervalSecond +
                StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // Layout is element count, each element, then the interval; range [10, 50] with interval
        // 30 writes 2, 10, 50, 30.
        dest.writeInt(this.rewardRange.size());
        Iterator<Integer> iterator = this.rewardRange.iterator();

        while (iterator.hasNext()) {
            Integer it = iterator.next();
            dest.writeInt(it);
        }

        dest.writeInt(this.intervalSecond);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // The count read first sizes the list and bounds the loop, so exactly that many ints
            // are consumed before the interval; a count of 0 gives an empty list.
            int count = in.readInt();
            ArrayList<Integer> list = new ArrayList<>(count);

            for (; count != 0; --count) {
                list.add(Integer.valueOf(in.readInt()));
            }

            return new RandomCoinConfig(
                    list,
                    in.readInt()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new RandomCoinConfig[size];
        }
    }
}

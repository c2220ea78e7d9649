/*
 * Holds a step check-in reward setup: the integer bound to daily_reward_coins_max and the list
 * bound to reward_coins. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must agree on the layout: the cap, then
 * the list size, then one int per element.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/** Config for step check-in coins. */
public final class StepCheckinConfig implements Parcelable {
    @SerializedName("daily_reward_coins_max")
    private final int coinsMax;

    @SerializedName("reward_coins")
    private final List<Integer> rewardCoins;

    /**
     * Android looks up this exact field name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public StepCheckinConfig(int coinsMax, List<Integer> rewardCoins) {
        Preconditions2.checkNotNullParameter(rewardCoins, StringDecryptor.decode(""));
        this.coinsMax = coinsMax;
        this.rewardCoins = rewardCoins;
    }

    public final List<Integer> getRewardCoins() {
        return rewardCoins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StepCheckinConfig) {
                StepCheckinConfig config = (StepCheckinConfig) other;
                if (coinsMax != config.coinsMax || !Preconditions2.areEqual(rewardCoins, config.rewardCoins)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the cap with the list's hash. With coinsMax 5 and an empty list the result is 5 *
        // 31 + 1 = 156, since an empty List hashes to 1.
        int result = coinsMax * 31;
        List<Integer> list = rewardCoins;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + coinsMax + StringDecryptor.decode("")
                + rewardCoins + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
        parcel.writeInt(coinsMax);
        Collection<Integer> items = this.rewardCoins;
        // The size goes first so the reader knows how many ints follow. Each element must be
        // non-null, because intValue() on null throws.
        parcel.writeInt(items.size());
        for (Integer value : items) {
            parcel.writeInt(value.intValue());
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
            int coinsMax = parcel.readInt();
            int size = parcel.readInt();
            ArrayList<Integer> coins = new ArrayList<>(size);
            // Reads exactly size ints, counting down. A size of 3 reads three rewards in the order
            // they were written.
            while (size != 0) {
                coins.add(Integer.valueOf(parcel.readInt()));
                size--;
            }
            return new StepCheckinConfig(coinsMax, coins);
        }

        @Override
        public final Object[] newArray(int size) {
            return new StepCheckinConfig[size];
        }
    }
}

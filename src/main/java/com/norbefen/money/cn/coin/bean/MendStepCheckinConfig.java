/*
 * Carries one number, the coin cost from JSON key consumed_coins, and moves it through a Parcel as
 * a single int that is written and read back in the same position.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class MendStepCheckinConfig implements Parcelable {

    public static final Parcelable.Creator CREATOR = new MendStepCheckinConfig.Creator();

    /**
     * 需要消耗的金币
     */
    @SerializedName("consumed_coins")
    private final int coin;

    public MendStepCheckinConfig(int coin) {
        this.coin = coin;
    }

    public final int getCoin() {
        return this.coin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MendStepCheckinConfig) {
                MendStepCheckinConfig that = (MendStepCheckinConfig) other;
                // Equality rests on coin alone, and hashCode returns coin itself, so equal objects
                // share a hash; coin 20 hashes to 20.
                return this.coin == that.coin;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.coin;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.coin +
                StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // The whole parcel is this one int, which createFromParcel reads back as the sole
        // constructor argument.
        dest.writeInt(this.coin);
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            return new MendStepCheckinConfig(
                    in.readInt()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new MendStepCheckinConfig[size];
        }
    }
}

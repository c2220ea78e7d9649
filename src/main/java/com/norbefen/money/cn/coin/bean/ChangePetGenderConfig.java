/*
 * Holds the number of coins that a pet gender change consumes, filled by Gson from the
 * consumed_coins key and passed between Android components as a Parcelable. Its parcel form is one
 * int: writeToParcel writes it and Creator.createFromParcel reads it back.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class ChangePetGenderConfig implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds an instance from a Parcel.
     * It hands that work to the nested Creator.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("consumed_coins")
    private final int coin;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            return new ChangePetGenderConfig(parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChangePetGenderConfig[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChangePetGenderConfig(int coin) {
        this.coin = coin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ChangePetGenderConfig) && this.coin == ((ChangePetGenderConfig) obj).coin;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The coin value is itself the hash, so configs that equals treats as equal (same coin)
        // hash alike. For example, coin 30 hashes to 30.
        return this.coin;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.coin + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(this.coin);
    }
}

/*
 * Holds the user's coin balance and whether the first-login reward has already been granted, from
 * the JSON keys coins_balance and has_rewarded_first_login. Both are nullable wrapper types. In
 * the parcel, each value is written as a presence int followed by the value only when it is
 * present; the Boolean itself is stored as 1 or 0. The parcel order is hasRewardedFirstLogin then
 * balance, the reverse of field declaration order, and Creator reads in that same order.
 */
package com.norbefen.money.cn.coin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CoinInfoData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("coins_balance")
    private final Integer balance;
    @SerializedName("has_rewarded_first_login")
    private final Boolean hasRewardedFirstLogin;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Boolean hasRewardedFirstLogin;
            Integer balance = null;
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            // A presence flag of 0 means null. Otherwise the next int holds the Boolean as 1 or 0.
            // For example, a written Boolean.FALSE is the pair 1, 0, while null is a single 0.
            if (parcel.readInt() != 0) {
                hasRewardedFirstLogin = Boolean.valueOf(parcel.readInt() != 0);
            } else {
                hasRewardedFirstLogin = null;
            }
            // balance stays null unless its flag is non-zero, so a missing balance uses just one
            // int of the stream.
            if (parcel.readInt() != 0) {
                balance = Integer.valueOf(parcel.readInt());
            }
            return new CoinInfoData(hasRewardedFirstLogin, balance);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinInfoData[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CoinInfoData(Boolean hasRewardedFirstLogin, Integer balance) {
        this.hasRewardedFirstLogin = hasRewardedFirstLogin;
        this.balance = balance;
    }

    public final Boolean getHasRewardedFirstLogin() {
        return this.hasRewardedFirstLogin;
    }

    public final Integer getBalance() {
        return this.balance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoinInfoData) && Preconditions2.areEqual((Object) this.hasRewardedFirstLogin, (Object) ((CoinInfoData) obj).hasRewardedFirstLogin) && Preconditions2.areEqual((Object) this.balance, (Object) ((CoinInfoData) obj).balance);
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean hasRewardedFirstLogin = this.hasRewardedFirstLogin;
        int i = 0;
        // Null fields add 0. For example, (true, null) gives Boolean.TRUE.hashCode() * 31 + 0 =
        // 1231 * 31 = 38161.
        int hashCode = (hasRewardedFirstLogin != null ? hasRewardedFirstLogin.hashCode() : 0) * 31;
        Integer balance = this.balance;
        if (balance != null) {
            i = balance.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.hasRewardedFirstLogin + StringDecryptor.decode("") + this.balance + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        Boolean hasRewardedFirstLogin = this.hasRewardedFirstLogin;
        if (hasRewardedFirstLogin != null) {
            parcel.writeInt(1);
            parcel.writeInt(hasRewardedFirstLogin.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Integer balance = this.balance;
        if (balance != null) {
            parcel.writeInt(1);
            parcel.writeInt(balance.intValue());
            return;
        }
        parcel.writeInt(0);
    }
}

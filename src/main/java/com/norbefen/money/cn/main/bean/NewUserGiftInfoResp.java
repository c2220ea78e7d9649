/*
 * Holds a new-user gift reply, giving how many fragments it grants and whether it has been
 * awarded, as Gson reads them from JSON, with a getter for each. The flag travels through the
 * Parcel as an int 1 or 0 right after the amount. The Creator turns any nonzero int back into
 * true.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class NewUserGiftInfoResp implements Parcelable {
    public static final Parcelable.Creator CREATOR = new NewUserGiftInfoResp.Creator();
    @SerializedName(value = "fragment_amount")
    private final int fragmentAmount;
    @SerializedName(value = "is_awarded")
    private final boolean isAwarded;

    public NewUserGiftInfoResp(int fragmentAmount, boolean isAwarded) {
        this.fragmentAmount = fragmentAmount;
        this.isAwarded = isAwarded;
    }

    public final int getFragmentAmount() {
        return fragmentAmount;
    }

    public final boolean isAwarded() {
        return isAwarded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NewUserGiftInfoResp)) return false;

        NewUserGiftInfoResp that = (NewUserGiftInfoResp) o;

        return fragmentAmount == that.fragmentAmount
                && isAwarded == that.isAwarded;
    }

    @Override
    public int hashCode() {
        // For fragmentAmount 5 and isAwarded true the hash is 5*31 + 1 = 156; with isAwarded false
        // it is 155.
        int result = fragmentAmount;
        result = 31 * result + (isAwarded ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + fragmentAmount
                + StringDecryptor.decode("") + isAwarded + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        dest.writeInt(fragmentAmount);
        // The flag is encoded as 1 or 0, and the reader treats every nonzero value as true.
        dest.writeInt(isAwarded ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // The amount is read first and the flag second, matching the write order.
            return new NewUserGiftInfoResp(in.readInt(), in.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new NewUserGiftInfoResp[size];
        }
    }

}

/*
 * Holds one day of a consecutive check-in series as parsed from JSON by Gson: its day number,
 * state, date text, prize type and prize amount. It is Parcelable, and writeToParcel and the
 * nested Creator share one field order. state is the only mutable field, changed through setState,
 * and it takes part in equals and hashCode, so an instance's hash changes when its state does.
 */
package com.norbefen.money.cn.fuli.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 连签返回
 */
public final class SerialCheckInfo implements Parcelable {

    @SerializedName(value = "day_num")
    private final int dayNum;
    /**
     * Not final so that setState can update it; changing it while the object sits in a hash-based
     * collection leaves it filed under the old hash.
     */
    @SerializedName(value = "state")
    private String state;
    @SerializedName(value = "date_ymd")
    private final String dateYmd;
    /**
     * Has no getter; it is only used by equality, hashing, toString and parceling.
     */
    @SerializedName(value = "prize_type")
    private final String prizeType; // 奖励类型
    @SerializedName(value = "prize_amount")
    private final int prizeAmount;

    public SerialCheckInfo(int dayNum, String state, String dateYmd, String prizeType, int prizeAmount) {
        // The three string fields must be non-null; dayNum and prizeAmount are ints and need no
        // check.
        Preconditions2.checkNotNull(state, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(dateYmd, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(prizeType, StringDecryptor.decode(""));
        this.dayNum = dayNum;
        this.state = state;
        this.dateYmd = dateYmd;
        this.prizeType = prizeType;
        this.prizeAmount = prizeAmount;
    }

    public final int getDayNum() {
        return dayNum;
    }

    public final String getState() {
        return state;
    }

    /**
     * Rejects null so that the non-null rule set by the constructor still holds after updates.
     */
    public final void setState(String state) {
        Preconditions2.checkNotNull(state, StringDecryptor.decode(""));
        this.state = state;
    }

    public final String getDateYmd() {
        return dateYmd;
    }

    public final int getPrizeAmount() {
        return prizeAmount;
    }

    @Override
    public String toString() {
        // Closes with a literal ")", while the other separators come from StringDecryptor.
        return StringDecryptor.decode("") +
                dayNum +
                StringDecryptor.decode("") +
                state +
                StringDecryptor.decode("") +
                dateYmd +
                StringDecryptor.decode("") +
                prizeType +
                StringDecryptor.decode("") +
                prizeAmount +
                ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SerialCheckInfo)) return false;

        SerialCheckInfo that = (SerialCheckInfo) o;

        if (dayNum != that.dayNum)
            return false;
        if (!Preconditions2.areEqual(state, that.state))
            return false;
        if (!Preconditions2.areEqual(dateYmd, that.dateYmd))
            return false;
        if (!Preconditions2.areEqual(prizeType, that.prizeType))
            return false;
        return prizeAmount == that.prizeAmount;
    }

    @Override
    public int hashCode() {
        // Starts from dayNum and folds in the three string hashes and then prizeAmount,
        // multiplying by 31 at each step.
        int result = dayNum;
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (dateYmd != null ? dateYmd.hashCode() : 0);
        result = 31 * result + (prizeType != null ? prizeType.hashCode() : 0);
        result = 31 * result + prizeAmount;
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes int, string, string, string, int; createFromParcel must read the same types in
        // this order, or fields shift and values are misread.
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(dayNum);
        parcel.writeString(state);
        parcel.writeString(dateYmd);
        parcel.writeString(prizeType);
        parcel.writeInt(prizeAmount);

    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Arguments follow the constructor order, which matches the write order, so the round
            // trip restores every field.
            return new SerialCheckInfo(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
            );
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns an array of nulls with the requested length.
            return new SerialCheckInfo[i];
        }
    }
}

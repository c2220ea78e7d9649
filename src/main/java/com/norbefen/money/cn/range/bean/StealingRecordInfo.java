/*
 * Holds one record of stolen coins: the other user's id, avatar URL and nickname, a millisecond
 * timestamp and a coin count, each mapped from JSON by Gson. Instances are immutable and
 * Parcelable, and writeToParcel and the nested Creator agree on a fixed order of three strings, a
 * long and an int. Only the nickname, timestamp and coin count have getters. The id and avatar URL
 * still take part in equality, hashing and parceling.
 */
package com.norbefen.money.cn.range.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StealingRecordInfo implements Parcelable {

    @SerializedName("user_id")
    private final String user_id;

    @SerializedName("headimgurl")
    private final String headimgurl;

    @SerializedName("nickname")
    private final String nickname;

    @SerializedName("ts_millisec")
    private final long ts_millisec;

    @SerializedName("stealing_coins")
    private final int stealing_coins;

    /**
     * The three strings are passed to Preconditions2.checkNotNull. The timestamp and coin count
     * are stored as given, with no range check.
     */
    public StealingRecordInfo(String user_id, String headimgurl, String nickname, long ts_millisec, int stealing_coins) {
        Preconditions2.checkNotNull(user_id, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(headimgurl, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(nickname, StringDecryptor.decode(""));
        this.user_id = user_id;
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.ts_millisec = ts_millisec;
        this.stealing_coins = stealing_coins;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final long getTsMillisec() {
        return this.ts_millisec;
    }

    public final int getStealingCoins() {
        return this.stealing_coins;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StealingRecordInfo)) {
                return false;
            }

            StealingRecordInfo otherInfo = (StealingRecordInfo) other;
            // Reached only for a distinct object of this class. All five fields must match, so two
            // records that differ only in timestamp are unequal.
            if (!Preconditions2.areEqual((Object) this.user_id, (Object) otherInfo.user_id)
                    || !Preconditions2.areEqual((Object) this.headimgurl, (Object) otherInfo.headimgurl)
                    || !Preconditions2.areEqual((Object) this.nickname, (Object) otherInfo.nickname)
                    || this.ts_millisec != otherInfo.ts_millisec
                    || this.stealing_coins != otherInfo.stealing_coins) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = user_id != null ? user_id.hashCode() : 0;
        result = 31 * result + (headimgurl != null ? headimgurl.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        // Long.hashCode folds the 64-bit timestamp into an int as (int)(v ^ (v >>> 32)). A
        // timestamp of 1 gives 1, and so does 2^32, because 2^32 ^ 1 truncates to 1.
        result = 31 * result + Long.hashCode(ts_millisec);
        result = 31 * result + stealing_coins;
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + user_id + StringDecryptor.decode("") + headimgurl + StringDecryptor.decode("") + nickname + StringDecryptor.decode("") + ts_millisec + StringDecryptor.decode("") + stealing_coins + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // The write order must mirror Creator's reads: string, string, string, long, int. Changing
        // it on only one side corrupts every field read after the change.
        parcel.writeString(user_id);
        parcel.writeString(headimgurl);
        parcel.writeString(nickname);
        parcel.writeLong(ts_millisec);
        parcel.writeInt(stealing_coins);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Reads the fields back in writeToParcel's order. The three strings then pass through
            // the constructor's null checks.
            return new StealingRecordInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new StealingRecordInfo[size];
        }
    }
}

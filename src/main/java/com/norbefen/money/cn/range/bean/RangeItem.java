/*
 * Holds one entry of a ranked list: a user id, nickname, step count, avatar URL, a flag for
 * whether coins can be stolen, a position number and a tag. Gson maps each field from its
 * SerializedName JSON key. Instances are immutable and pass between Android components as
 * Parcelables, with writeToParcel and the nested Creator keeping a fixed field order. TopListResp
 * parcels a list of these, writing and reading each item inline through the same two methods.
 */
package com.norbefen.money.cn.range.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class RangeItem implements Parcelable {

    @SerializedName("user_id")
    private final String userId;

    @SerializedName("nickname")
    private final String nickName;

    @SerializedName("steps")
    private final int steps;

    @SerializedName("headimgurl")
    private final String headImgUrl;

    @SerializedName("has_stealable_coins")
    private final boolean hasStealableCoins;

    @SerializedName("seq_num")
    private final int seqNum;

    @SerializedName("steal_tag")
    private final String stealTag;

    /**
     * userId, nickName and headImgUrl are passed to Preconditions2.checkNotNull. stealTag is not
     * checked, so it may be null, and the two ints and the boolean are stored without any range
     * check.
     */
    public RangeItem(String userId, String nickName, int steps, String headImgUrl, boolean hasStealableCoins, int seqNum, String stealTag) {
        Preconditions2.checkNotNull(userId, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(nickName, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(headImgUrl, StringDecryptor.decode(""));

        this.userId = userId;
        this.nickName = nickName;
        this.steps = steps;
        this.headImgUrl = headImgUrl;
        this.hasStealableCoins = hasStealableCoins;
        this.seqNum = seqNum;
        this.stealTag = stealTag;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getNickName() {
        return nickName;
    }

    public final int getSteps() {
        return steps;
    }

    public final String getHeadImgUrl() {
        return headImgUrl;
    }

    public final boolean getHasStealableCoins() {
        return hasStealableCoins;
    }

    public final int getSeqNum() {
        return seqNum;
    }

    public final String getStealTag() {
        return stealTag;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances, and TopListResp also
     * calls it directly for each list element.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // An identical reference skips all comparisons and falls through to true. Otherwise all
        // seven fields must match, with the strings compared through Preconditions2.areEqual and
        // the primitives with !=.
        if (this != other) {
            if (!(other instanceof RangeItem)) {
                return false;
            }

            RangeItem otherInfo = (RangeItem) other;
            if (!Preconditions2.areEqual((Object) this.userId, (Object) otherInfo.userId)
                    || !Preconditions2.areEqual((Object) this.nickName, (Object) otherInfo.nickName)
                    || this.steps != otherInfo.steps
                    || !Preconditions2.areEqual((Object) this.headImgUrl, (Object) otherInfo.headImgUrl)
                    || this.hasStealableCoins != otherInfo.hasStealableCoins
                    || this.seqNum != otherInfo.seqNum
                    || !Preconditions2.areEqual((Object) this.stealTag, (Object) otherInfo.stealTag)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the same seven fields that equals compares, multiplying by 31 before each
        // addition, so equal items hash equally. A null string adds 0, and the boolean adds 1 or
        // 0.
        int result = userId != null ? userId.hashCode() : 0;
        result = 31 * result + (nickName != null ? nickName.hashCode() : 0);
        result = 31 * result + steps;
        result = 31 * result + (headImgUrl != null ? headImgUrl.hashCode() : 0);
        result = 31 * result + (hasStealableCoins ? 1 : 0);
        result = 31 * result + seqNum;
        result = 31 * result + (stealTag != null ? stealTag.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + userId + StringDecryptor.decode("") + nickName + StringDecryptor.decode("") + steps + StringDecryptor.decode("") + headImgUrl + StringDecryptor.decode("") + hasStealableCoins + StringDecryptor.decode("") + seqNum + StringDecryptor.decode("") + stealTag + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // The write order is a contract: Creator reads string, string, int, string, int, int,
        // string in this exact sequence. Reordering or adding a field on only one side misaligns
        // every later read.
        parcel.writeString(userId);
        parcel.writeString(nickName);
        parcel.writeInt(steps);
        parcel.writeString(headImgUrl);
        // The flag is stored as int 1 or 0, and Creator turns it back into a boolean with
        // readInt() != 0.
        parcel.writeInt(hasStealableCoins ? 1 : 0);
        parcel.writeInt(seqNum);
        parcel.writeString(stealTag);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so each read lines up with the field that
            // writeToParcel wrote in the same position.
            return new RangeItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new RangeItem[size];
        }
    }
}

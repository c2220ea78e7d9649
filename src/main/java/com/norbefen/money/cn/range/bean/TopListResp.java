/*
 * Carries a ranked list of RangeItem entries, a self position number that may be null, and a key
 * string, each mapped from JSON by Gson. splitSeqNum is an extra mutable field with no
 * SerializedName key. It is not compared, hashed, printed or parceled, so it is lost across a
 * Parcel and does not affect equality. Parceling writes a null flag, the key, the list size and
 * then each item inline through RangeItem's own writer and Creator.
 */
package com.norbefen.money.cn.range.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TopListResp implements Parcelable {

    @SerializedName("self_seq_num")
    private final Integer itSeqNum;

    @SerializedName("activity_key")
    private final String activityKey;

    @SerializedName("top_list")
    private final List<RangeItem> list;

    /**
     * Changed only through setSplitSeqNum and null until then. equals, hashCode, toString and the
     * parcel format all leave it out.
     */
    private Integer splitSeqNum;

    /**
     * activityKey and list go through checkNotNull, while itSeqNum may be null. writeToParcel
     * later calls list.size() without a null check of its own.
     */
    public TopListResp(Integer itSeqNum, String activityKey, List<RangeItem> list) {
        Preconditions2.checkNotNull(activityKey, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(list, StringDecryptor.decode(""));
        this.itSeqNum = itSeqNum;
        this.activityKey = activityKey;
        this.list = list;
    }

    public final Integer getSelfSeqNum() {
        return this.itSeqNum;
    }

    public final String getActivityKey() {
        return this.activityKey;
    }

    public final List<RangeItem> getList() {
        return this.list;
    }

    public final Integer getSplitSeqNum() {
        return this.splitSeqNum;
    }

    public final void setSplitSeqNum(Integer splitSeqNum) {
        this.splitSeqNum = splitSeqNum;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TopListResp)) {
                return false;
            }

            TopListResp otherResp = (TopListResp) other;
            if (!Preconditions2.areEqual(this.itSeqNum, otherResp.itSeqNum)
                    || !Preconditions2.areEqual((Object) this.activityKey, (Object) otherResp.activityKey)
                    || !Preconditions2.areEqual(this.list, otherResp.list)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = itSeqNum != null ? itSeqNum.hashCode() : 0;
        result = 31 * result + (activityKey != null ? activityKey.hashCode() : 0);
        result = 31 * result + (list != null ? list.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + itSeqNum + StringDecryptor.decode("") + activityKey + StringDecryptor.decode("") + list + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));

        // A leading flag marks whether the nullable sequence number follows.
        if (itSeqNum != null) {
            parcel.writeInt(1);
            // Auto-unboxes the Integer; the surrounding null test keeps this line from running
            // with null.
            parcel.writeInt(itSeqNum);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(activityKey);
        // Example: a null itSeqNum and two items produce int 0, the key string, int 2, then two
        // RangeItem records back to back.
        parcel.writeInt(list.size());
        for (RangeItem item : list) {
            item.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Integer itSeqNum;
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            if (parcel.readInt() != 0) {
                itSeqNum = parcel.readInt();
            } else {
                itSeqNum = null;
            }
            String activityKey = parcel.readString();

            // Counts size down to zero, reading one RangeItem at the current parcel position on
            // each pass. Each item's reads must consume exactly what RangeItem.writeToParcel
            // wrote, or every later item is misread.
            int size = parcel.readInt();
            ArrayList<RangeItem> items = new ArrayList<>(size);
            while (size != 0) {
                items.add((RangeItem) RangeItem.CREATOR.createFromParcel(parcel));
                size--;
            }
            return new TopListResp(itSeqNum, activityKey, items);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TopListResp[size];
        }
    }
}

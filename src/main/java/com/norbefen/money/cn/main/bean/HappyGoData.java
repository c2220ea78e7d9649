/*
 * Wraps the list of content items that Gson reads from the "datas" key and parcels it as a count
 * followed by each HappyGoInfo in order. The Creator reads the count first, then rebuilds exactly
 * that many items, so the count must precede the elements. equals and hashCode delegate to the
 * list.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HappyGoData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new HappyGoData.Creator();
    @SerializedName("datas")
    private final List<HappyGoInfo> datas;

    public HappyGoData(List<HappyGoInfo> datas) {
        // The list goes through Preconditions2.checkNotNull here because writeToParcel calls
        // datas.size() directly.
        Preconditions2.checkNotNull(datas, StringDecryptor.decode(""));
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HappyGoData)) return false;

        HappyGoData that = (HappyGoData) o;

        return Preconditions2.equal(datas, that.datas);
    }

    @Override
    public int hashCode() {
        return datas != null ? datas.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + datas + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // For three items the parcel holds the int 3 followed by three HappyGoInfo records; an
        // empty list writes only 0.
        dest.writeInt(datas.size());
        for (HappyGoInfo entry : datas) {
            entry.writeToParcel(dest, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            int datasSize = in.readInt();
            // The ArrayList is sized from the count just read, and the loop consumes one
            // HappyGoInfo record per count.
            List<HappyGoInfo> datas = new ArrayList<>(datasSize);
            for (int i = 0; i < datasSize; i++) {
                datas.add((HappyGoInfo) HappyGoInfo.CREATOR.createFromParcel(in));
            }
            return new HappyGoData(datas);
        }

        @Override
        public Object[] newArray(int size) {
            return new HappyGoData[size];
        }
    }

}

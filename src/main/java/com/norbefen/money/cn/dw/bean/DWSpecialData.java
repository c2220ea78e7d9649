/*
 * Wraps a list of DWSpecialInfo items so it can be filled from JSON under the "datas" key and
 * passed between Android components as a Parcelable. writeToParcel writes the list length followed
 * by each item's own parcel form. The nested Creator reads back exactly that layout: the count
 * first, then that many items through DWSpecialInfo.CREATOR. Equality and hash code depend only on
 * the list contents.
 */
package com.norbefen.money.cn.dw.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DWSpecialData implements Parcelable {
    @SerializedName("datas")
    private List<DWSpecialInfo> datas;
    /**
     * Android finds this static field by name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public DWSpecialData(List<DWSpecialInfo> datas) {
        Preconditions2.checkNotNull(datas, StringDecryptor.decode(""));
        this.datas = datas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DWSpecialData) {
                DWSpecialData data = (DWSpecialData) o;
                if (Preconditions2.areEqual(this.datas, data.datas)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.datas + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        List<DWSpecialInfo> datas = this.datas;
        // The count must be written before the items because createFromParcel reads it first to
        // know how many items follow.
        int size = datas.size();
        parcel.writeInt(size);
        Iterator<DWSpecialInfo> iterator = datas.iterator();

        while (iterator.hasNext()) {
            DWSpecialInfo info = iterator.next();
            // Each item is written with flags 0, whatever flags this call received.
            info.writeToParcel(parcel, 0);
        }

    }

    @Override
    public int hashCode() {
        List<DWSpecialInfo> datas = this.datas;
        // A null list hashes to 0; otherwise List.hashCode combines element hashes in order, so
        // two wrappers holding equal lists hash alike, matching equals.
        return datas != null ? datas.hashCode() : 0;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            int size = parcel.readInt();
            // A negative count from a malformed parcel makes this ArrayList constructor throw
            // before the loop runs.
            ArrayList<DWSpecialInfo> list = new ArrayList<>(size);

            for (int index = 0; index != size; ++index) {
                list.add((DWSpecialInfo) DWSpecialInfo.CREATOR.createFromParcel(parcel));
            }

            // For example, a parcel holding 2 followed by two item records yields a wrapper around
            // a two-element ArrayList.
            return new DWSpecialData(list);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DWSpecialData[size];
        }
    }
}

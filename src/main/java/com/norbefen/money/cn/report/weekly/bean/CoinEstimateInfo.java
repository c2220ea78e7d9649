/*
 * Parcelable bean with a type string and a description, read from the JSON keys "type" and "desc".
 * CoinReportInfo keeps a list of these and parcels each one in turn. writeToParcel and the nested
 * Creator must agree on field order, since a Parcel carries no names.
 */
package com.norbefen.money.cn.report.weekly.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CoinEstimateInfo implements Parcelable {
    /**
     * Android locates this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CoinEstimateInfo.Creator();
    @SerializedName("type")
    private final String type;
    @SerializedName("desc")
    private final String desc;

    public CoinEstimateInfo(String type, String desc) {
        // Both strings go through checkParameterNotNull before assignment. Gson can create
        // instances without running this constructor, so fields may still end up null, which is
        // why hashCode guards against null.
        Preconditions2.checkParameterNotNull(type, StringDecryptor.decrypt(""));
        Preconditions2.checkParameterNotNull(desc, StringDecryptor.decrypt(""));
        this.type = type;
        this.desc = desc;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
        // Writes type then desc; createFromParcel reads them back in this exact order.
        parcel.writeString(type);
        parcel.writeString(desc);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CoinEstimateInfo) {
                CoinEstimateInfo info = (CoinEstimateInfo) other;
                if (Preconditions2.areEqual((Object) type, (Object) info.type)
                        && Preconditions2.areEqual((Object) desc, (Object) info.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        // Combines as h(type)*31 + h(desc), with null counting as 0.
        int result = (type != null ? type.hashCode() : 0) * 31;
        String desc = this.desc;
        return result + (desc != null ? desc.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + type + StringDecryptor.decrypt("") + desc
                + StringDecryptor.decrypt("");
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterNotNull(parcel, StringDecryptor.decrypt(""));
            // Java evaluates arguments left to right, so the first readString fills type and the
            // second fills desc, matching the write order.
            return new CoinEstimateInfo(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CoinEstimateInfo[size];
        }
    }
}

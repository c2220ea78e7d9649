package com.fenririx.android.common.remoteconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public class CommonConfig implements Parcelable {
    @SerializedName("version")
    private final int version;

    @SerializedName("url")
    private final String url;

    public CommonConfig(String url, int version) {
        Preconditions2.checkNotNullParameter(url, StringDecryptor.decode("EBcN"));
        this.url = url;
        this.version = version;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode("FQQTVwBU"));
        parcel.writeString(this.url);
        parcel.writeInt(this.version);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode("DAs="));
            return new CommonConfig(parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new CommonConfig[size];
        }
    }
}

/*
 * Holds a web banner's click target, image and title as Gson reads them from JSON, and passes the
 * banner through a Parcel as three strings. The Creator reads the strings back in the order
 * writeToParcel writes them, and that order also matches the constructor's parameter order.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FuliWebBanner implements Parcelable {
    public static final Parcelable.Creator CREATOR = new FuliWebBanner.Creator();

    @SerializedName(value = "click_url")
    private final String clickUrl;
    @SerializedName(value = "img_url")
    private final String imgUrl;
    @SerializedName(value = "title")
    private final String title;

    public FuliWebBanner(String clickUrl, String imgUrl, String title) {
        this.clickUrl = clickUrl;
        this.imgUrl = imgUrl;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FuliWebBanner)) return false;

        FuliWebBanner that = (FuliWebBanner) o;

        return Preconditions2.equal(clickUrl, that.clickUrl)
                && Preconditions2.equal(imgUrl, that.imgUrl)
                && Preconditions2.equal(title, that.title);
    }

    @Override
    public int hashCode() {
        // Combines clickUrl, imgUrl and title with multiplier 31, counting null as 0, over the
        // same fields equals compares; a banner with all three null hashes to 0.
        int result = clickUrl != null ? clickUrl.hashCode() : 0;
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + clickUrl + StringDecryptor.decode("") + imgUrl
                + StringDecryptor.decode("") + title + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // The order clickUrl, imgUrl, title must stay in step with the three readString calls in
        // createFromParcel; Parcel writes a null string and reads it back as null.
        dest.writeString(clickUrl);
        dest.writeString(imgUrl);
        dest.writeString(title);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // The three reads run left to right, so they fill clickUrl, imgUrl and title in that
            // order.
            return new FuliWebBanner(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new FuliWebBanner[size];
        }
    }

}

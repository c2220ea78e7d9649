/*
 * Describes one content item with an id, link, head image, width, height, title and body, filled
 * by Gson and parcelled field by field. The constructor passes url, headUrl and title to
 * Preconditions2.checkNotNull but leaves content unchecked, and the Creator rebuilds items through
 * that same constructor. writeToParcel mixes ints and strings, so its order must match the
 * Creator's read calls exactly.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HappyGoInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new HappyGoInfo.Creator();

    @SerializedName("contentId")
    private final int contentId;
    @SerializedName("url")
    private final String url;
    @SerializedName("headUrl")
    private final String headUrl;
    @SerializedName("width")
    private final int width;
    @SerializedName("height")
    private final int height;
    @SerializedName("title")
    private final String title;
    @SerializedName("content")
    private final String content;

    public HappyGoInfo(int contentId, String url, String headUrl,
                       int width, int height, String title, String content) {
        // content is not passed to these checks, so it is stored as given, null included.
        Preconditions2.checkNotNull(url, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(headUrl, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        this.contentId = contentId;
        this.url = url;
        this.headUrl = headUrl;
        this.width = width;
        this.height = height;
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HappyGoInfo)) return false;

        HappyGoInfo that = (HappyGoInfo) o;

        return contentId == that.contentId
                && Preconditions2.equal(url, that.url)
                && Preconditions2.equal(headUrl, that.headUrl)
                && width == that.width
                && height == that.height
                && Preconditions2.equal(title, that.title)
                && Preconditions2.equal(content, that.content);
    }

    @Override
    public int hashCode() {
        // Example: contentId 1, width 2, height 3 and every string null gives 1, then 31, 961,
        // 29793, 923586, 28631166, and finally 887566146.
        int result = contentId;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (headUrl != null ? headUrl.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + contentId + StringDecryptor.decode("") + url
                + StringDecryptor.decode("") + headUrl + StringDecryptor.decode("") + width + StringDecryptor.decode("")
                + height + StringDecryptor.decode("") + title + StringDecryptor.decode("") + content + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // The order is int, string, string, int, int, string, string; swapping, say, width and
        // title would make createFromParcel read an int where a string was written.
        dest.writeInt(contentId);
        dest.writeString(url);
        dest.writeString(headUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(title);
        dest.writeString(content);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // The reads run left to right in the same int, string, string, int, int, string,
            // string order as the constructor parameters.
            return new HappyGoInfo(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                    in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new HappyGoInfo[size];
        }
    }

}

/*
 * Immutable record of one music item: an id, a title, a media URL and two image URLs. Gson can
 * fill it from JSON keys that match the field names, and Android can pass it between components as
 * a Parcelable. writeToParcel and MusicInfoCreator.createFromParcel must agree on the layout: the
 * optional id first, then title, url, headUrl and backgroundUrl as strings. Equality and hashing
 * rest on url alone.
 */
package com.norbefen.money.cn.sleep.music.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class MusicInfo implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR field; it uses
     * the raw Creator type, so callers get an Object back and must cast it.
     */
    public static final Parcelable.Creator CREATOR = new MusicInfoCreator();

    @SerializedName(value = "contentId")
    private final Integer contentId;
    @SerializedName(value = "title")
    private final String title;
    @SerializedName(value = "url")
    private final String url;
    @SerializedName(value = "headUrl")
    private final String headUrl;
    @SerializedName(value = "backgroundUrl")
    private final String backgroundUrl;

    public MusicInfo(Integer contentId, String title, String url, String headUrl, String backgroundUrl) {
        this.contentId = contentId;
        this.title = title;
        this.url = url;
        this.headUrl = headUrl;
        this.backgroundUrl = backgroundUrl;
    }

    public static final class MusicInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates these arguments left to right, which keeps the reads in
            // writeToParcel's order. For id 42 the parcel holds 1 then 42, so the first int is
            // non-zero and the second becomes the id. For a null id the single 0 leaves the next
            // read to the title string.
            return new MusicInfo(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new MusicInfo[size];
        }
    }

    public final Integer getContentId() {
        return this.contentId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getHeadUrl() {
        return this.headUrl;
    }

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    @Override
    public boolean equals(Object other) {
        String url;
        if (other != null) {
            url = this.url;
            if (url != null) {
                // Only url decides equality: the id, title and image URLs are ignored, and a null
                // url on this side makes equals return false.
                return Preconditions2.areEqual(url, ((MusicInfo)other).url);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        String url = this.url;
        // Matches equals, since items that share a url share a hash; with no url the identity hash
        // is used.
        return url != null ? url.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("") + this.title + StringDecryptor.decode("") + this.url + StringDecryptor.decode("") + this.headUrl + StringDecryptor.decode("") + this.backgroundUrl + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkParameterIsNotNull(parcel, StringDecryptor.decode(""));
        Integer contentId = this.contentId;
        int value;
        // a leading 1 marks a present id; a single 0 stands for null
        if (contentId != null) {
            parcel.writeInt(1);
            value = contentId;
        } else {
            value = 0;
        }

        parcel.writeInt(value);
        // The four strings follow the id in this fixed order, which createFromParcel reads back
        // one to one; reordering either side shifts every field after the change.
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.headUrl);
        parcel.writeString(this.backgroundUrl);
    }
}

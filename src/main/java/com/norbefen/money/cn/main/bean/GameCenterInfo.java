/*
 * Describes one game in the game center: its numeric id, icon address, title, game address and
 * name, mapped from JSON by Gson and carried through a Parcel. The constructor hands each string
 * to Preconditions2.checkNotNull before storing it. createFromParcel goes through that same
 * constructor, so parcelled data meets the same checks. The field order in writeToParcel is the
 * one contract the Creator depends on.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GameCenterInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GameCenterInfo.Creator();

    @SerializedName("gameId")
    private int gameId;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("gameUrl")
    private String gameUrl;
    @SerializedName("gameName")
    private String gameName;

    public GameCenterInfo(int gameId, String iconUrl, String title, String gameUrl,
                          String gameName) {
        // gameId is a primitive and gets no check; the four strings are checked in parameter
        // order.
        Preconditions2.checkNotNull(iconUrl, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(gameUrl, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(gameName, StringDecryptor.decode(""));
        this.gameId = gameId;
        this.iconUrl = iconUrl;
        this.title = title;
        this.gameUrl = gameUrl;
        this.gameName = gameName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GameCenterInfo)) return false;

        GameCenterInfo that = (GameCenterInfo) o;

        return gameId == that.gameId
                && Preconditions2.equal(iconUrl, that.iconUrl)
                && Preconditions2.equal(title, that.title)
                && Preconditions2.equal(gameUrl, that.gameUrl)
                && Preconditions2.equal(gameName, that.gameName);
    }

    @Override
    public int hashCode() {
        // Seeds the hash with gameId, then folds in the four strings with multiplier 31, covering
        // the same fields equals compares so that equal entries hash alike.
        int result = gameId;
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (gameUrl != null ? gameUrl.hashCode() : 0);
        result = 31 * result + (gameName != null ? gameName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + gameId + StringDecryptor.decode("") + iconUrl
                + StringDecryptor.decode("") + title + StringDecryptor.decode("") + gameUrl + StringDecryptor.decode("")
                + gameName + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.decode(""));
        // Writes one int and then four strings; createFromParcel reads them with readInt followed
        // by four readString calls in this same order.
        dest.writeInt(gameId);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(gameUrl);
        dest.writeString(gameName);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNull(in, StringDecryptor.decode(""));
            // Arguments are evaluated left to right, so each read lands in the matching
            // constructor parameter.
            return new GameCenterInfo(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new GameCenterInfo[size];
        }
    }

}

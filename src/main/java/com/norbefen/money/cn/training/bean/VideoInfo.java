/*
 * Describes one video in a training session as an immutable value: an id, a title, a file path and
 * a count. Gson maps it from JSON keys, and it travels inside TrainingInfo's parcel. Its parcel
 * form is three strings followed by an int, written by writeToParcel and read back in the same
 * order by Creator.
 */
package com.norbefen.money.cn.training.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class VideoInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("video_id")
    private final String id;
    @SerializedName("video_title")
    private final String title;
    @SerializedName("video_path")
    private final String videoPath;
    @SerializedName("count")
    private final int count;

    /**
     * id, title and videoPath are passed to Preconditions2.checkNotNull before assignment. count
     * has no range check, so zero or negative values are kept as given.
     */
    public VideoInfo(String id, String title, String videoPath, int count) {
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(videoPath, StringDecryptor.decode(""));
        this.id = id;
        this.title = title;
        this.videoPath = videoPath;
        this.count = count;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoPath() {
        return this.videoPath;
    }

    public final int getCount() {
        return this.count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VideoInfo) {
                VideoInfo videoInfo = (VideoInfo) o;
                // Equality needs all three strings to match through Preconditions2.equal and the
                // counts to be equal with ==.
                if (Preconditions2.equal((Object) id, (Object) videoInfo.id) && Preconditions2.equal((Object) title, (Object) videoInfo.title) && Preconditions2.equal((Object) videoPath, (Object) videoInfo.videoPath) && count == videoInfo.count) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = id != null ? id.hashCode() : 0;
        int hashCode2 = title != null ? title.hashCode() : 0;
        int hashCode3 = videoPath != null ? videoPath.hashCode() : 0;
        int hashCode4 = Integer.hashCode(count);
        // For example, id, title and path hashes 1, 2 and 3 with count 4 give
        // (31*(31*(31*1+2)+3))+4 = 31810.
        return (31 * (31 * (31 * hashCode + hashCode2) + hashCode3) + hashCode4);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + id + StringDecryptor.decode("") + title + StringDecryptor.decode("") + videoPath + StringDecryptor.decode("") + count + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // TrainingInfo writes these fields inline with no length marker, so changing this order or
        // adding a field also changes what TrainingInfo.Creator must read.
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(videoPath);
        parcel.writeInt(count);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments from left to right, so the three readString calls fill id,
            // title and videoPath in the order they were written.
            return new VideoInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new VideoInfo[size];
        }
    }
}

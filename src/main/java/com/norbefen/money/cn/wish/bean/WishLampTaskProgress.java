/*
 * Holds a task's current and target counts, read from JSON by Gson and carried through a Parcel as
 * two ints. WishLampTaskInfo embeds it in its own parcel by calling writeToParcel and
 * CREATOR.createFromParcel directly, so the two-int layout here is also part of that class's
 * stream.
 */
package com.norbefen.money.cn.wish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 任务进度
 */
public final class WishLampTaskProgress implements Parcelable {

    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            Preconditions2.checkNotNull(source, StringDecryptor.DECRYPT(""));
            // current is read before target, the same order in which writeToParcel writes them.
            int current = source.readInt();
            int target = source.readInt();

            return new WishLampTaskProgress(current, target);
        }

        @Override
        public Object[] newArray(int size) {
            return new WishLampTaskProgress[size];
        }

    }

    @SerializedName("current")
    private final int current;

    @SerializedName("target")
    private final int target;

    /**
     * The constructor has no range check, so current may exceed target;
     * WishLampTaskInfo.isCompleted still treats that as complete.
     */
    public WishLampTaskProgress(int current, int target) {
        this.current = current;
        this.target = target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampTaskProgress)) {
            return false;
        }

        WishLampTaskProgress other = (WishLampTaskProgress)obj;
        return current == other.current
                && target == other.target;
    }

    @Override
    public int hashCode() {
        // Example: current 2 and target 5 give 2 * 31 + 5 = 67.
        int result = current;
        result = 31 * result + target;
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + current + StringDecryptor.DECRYPT("")
                + target + StringDecryptor.DECRYPT("");
    }

    public final int getCurrent() {
        return current;
    }

    public final int getTarget() {
        return target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.DECRYPT(""));
        // Changing this order, or adding a field, also shifts the values WishLampTaskInfo reads
        // after the progress.
        dest.writeInt(current);
        dest.writeInt(target);
    }

}

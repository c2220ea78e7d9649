/*
 * Describes one game task as Gson reads it and as it travels between Android components through a
 * Parcel: key, name, countdown, a WishLampTaskProgress, coin cost and oil award. The Creator and
 * writeToParcel form a pair that must read and write fields in the same order. The nested progress
 * is written and read by its own Parcelable code in the middle of that stream. isCompleted derives
 * completion from the nested progress, so progress must be present.
 */
package com.norbefen.money.cn.wish.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 神灯游戏任务信息
 */
public final class WishLampTaskInfo implements Parcelable {

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel source) {
            Preconditions2.checkNotNull(source, StringDecryptor.DECRYPT(""));
            // Reads follow the exact order of writeToParcel: two strings, a long, the progress, an
            // int, then a float. Moving a line on either side shifts every later value.
            String taskKey = source.readString();
            String taskName = source.readString();
            long countdown = source.readLong();
            // Progress is read inline through its own Creator, which consumes its two ints without
            // any class header, matching the direct progress.writeToParcel call below.
            WishLampTaskProgress progress = (WishLampTaskProgress)WishLampTaskProgress.CREATOR.createFromParcel(source);
            int consumeCoinAmount = source.readInt();
            float awardOilAmount = source.readFloat();

            return new WishLampTaskInfo(taskKey, taskName, countdown, progress, consumeCoinAmount, awardOilAmount);
        }

        @Override
        public Object[] newArray(int size) {
            // Android uses this to allocate typed arrays when an array or list of tasks is
            // unparcelled.
            return new WishLampTaskInfo[size];
        }

    }

    @SerializedName("task_key")
    private final String taskKey;

    @SerializedName("task_name")
    private final String taskName;

    @SerializedName("countdown")
    private final long countdown;

    @SerializedName("progress")
    private final WishLampTaskProgress progress;

    @SerializedName("consume_coin_amount")
    private final int consumeCoinAmount;

    @SerializedName("award_oil_amount")
    private final float awardOilAmount;

    public WishLampTaskInfo(String taskKey, String taskName, long countdown, WishLampTaskProgress progress,
                            int consumeCoinAmount, float awardOilAmount) {

        // Key, name and progress go through Preconditions2.checkNotNull; the numeric fields take
        // any value unchecked.
        Preconditions2.checkNotNull(taskKey, StringDecryptor.DECRYPT(""));
        Preconditions2.checkNotNull(taskName, StringDecryptor.DECRYPT(""));
        Preconditions2.checkNotNull(progress, StringDecryptor.DECRYPT(""));
        this.taskKey = taskKey;
        this.taskName = taskName;
        this.countdown = countdown;
        this.progress = progress;
        this.consumeCoinAmount = consumeCoinAmount;
        this.awardOilAmount = awardOilAmount;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WishLampTaskInfo)) {
            return false;
        }

        WishLampTaskInfo other = (WishLampTaskInfo)obj;
        return Preconditions2.equal(taskKey, other.taskKey)
                && Preconditions2.equal(taskName, other.taskName)
                && countdown == other.countdown
                && Preconditions2.equal(progress, other.progress)
                && consumeCoinAmount == other.consumeCoinAmount
                && Float.compare(awardOilAmount, other.awardOilAmount) == 0;
    }

    @Override
    public int hashCode() {
        int result = taskKey != null ? taskKey.hashCode() : 0;
        result = 31 * result + (taskName != null ? taskName.hashCode() : 0);
        result = 31 * result + Long.hashCode(countdown);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + consumeCoinAmount;
        result = 31 * result + Float.floatToIntBits(awardOilAmount);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.DECRYPT("")
                + taskKey + StringDecryptor.DECRYPT("")
                + taskName + StringDecryptor.DECRYPT("")
                + countdown + StringDecryptor.DECRYPT("")
                + progress + StringDecryptor.DECRYPT("")
                + consumeCoinAmount + StringDecryptor.DECRYPT("")
                + awardOilAmount + StringDecryptor.DECRYPT("");
    }

    public final String getTaskKey() {
        return taskKey;
    }

    public final long getCountdown() {
        return countdown;
    }

    public final WishLampTaskProgress getProgress() {
        return progress;
    }

    public final int getConsumeCoinAmount() {
        return consumeCoinAmount;
    }

    public final float getAwardOilAmount() {
        return awardOilAmount;
    }

    public final boolean isCompleted() {
        // The task counts as complete once current reaches or passes target. Example: target 5 and
        // current 5 gives 0, so true; current 7 gives -2, so true; current 3 gives 2, so false.
        return progress.getTarget() - progress.getCurrent() <= 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNull(dest, StringDecryptor.DECRYPT(""));
        dest.writeString(taskKey);
        dest.writeString(taskName);
        dest.writeLong(countdown);
        // The nested progress writes its two ints here, between the countdown and the coin amount,
        // with flags 0.
        progress.writeToParcel(dest, 0);
        dest.writeInt(consumeCoinAmount);
        dest.writeFloat(awardOilAmount);
    }

}

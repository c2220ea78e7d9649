/*
 * Represents one daily task parsed by Gson or rebuilt from a Parcel. It holds a task key and type,
 * a GetTaskDailyProgress, a fragment amount, a countdown, and counts of awards given and allowed.
 * The state checks combine the award cap with either progress toward a target or a countdown
 * reaching zero, and the rule they use depends on the task key. writeToParcel and Creator exchange
 * the seven fields in one fixed order, with the progress parceled inline.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GetTaskDailyDivItem implements Parcelable {
    @SerializedName("task_key")
    private final String taskKey;
    @SerializedName("task_type")
    private final String taskType;
    @SerializedName("progress")
    private final GetTaskDailyProgress progress;
    @SerializedName("fragment_amount")
    private final float fragmentAmount;
    @SerializedName("countdown")
    private final long countdown;

    /**
     * Number of times this task has already been rewarded; it is compared against max_award_times
     * in every state check.
     */
    @SerializedName("award_times")
    private final int award_times;

    @SerializedName("max_award_times")
    private final int max_award_times;
    public static final Parcelable.Creator CREATOR = new Creator();

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + taskKey + StringDecryptor.decrypt("") + taskType + StringDecryptor.decrypt("") + progress + StringDecryptor.decrypt("") + fragmentAmount + StringDecryptor.decrypt("") + countdown + StringDecryptor.decrypt("") + award_times + StringDecryptor.decrypt("") + max_award_times + ')';
    }

    /**
     * Rejects null key, type and progress, because the state checks dereference taskKey and
     * progress without any guard.
     */
    public GetTaskDailyDivItem(String taskKey, String taskType, GetTaskDailyProgress progress, float fragmentAmount, long countdown, int award_times, int max_award_times) {

        Preconditions2.checkNotNull(taskKey, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNull(taskType, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNull(progress, StringDecryptor.decrypt(""));

        this.taskKey = taskKey;
        this.taskType = taskType;
        this.progress = progress;
        this.fragmentAmount = fragmentAmount;
        this.countdown = countdown;
        this.award_times = award_times;
        this.max_award_times = max_award_times;
    }

    public final String getTaskKey() {
        return taskKey;
    }

    public final String getTaskType() {
        return taskType;
    }

    public final GetTaskDailyProgress getProgress() {
        return progress;
    }

    public final float getFragmentAmount() {
        return fragmentAmount;
    }

    public final long getCountdown() {
        return countdown;
    }

    public final int getAwardTimes() {
        return award_times;
    }

    public final int getMaxAwardTimes() {
        return max_award_times;
    }

    public final boolean isFullyAwarded() {
        // Uses >= rather than ==, so a count above the cap still counts as done; with
        // max_award_times 0 this is always true.
        return award_times >= max_award_times;
    }

    public final boolean isAvailable() {

        // The first key it compares against uses the countdown rule, the second uses only the
        // award cap, and every other key needs the progress to reach its target.
        if (Preconditions2.isEqual(taskKey, StringDecryptor.decrypt(""))) {
            return (this.countdown <= 0L) && (!isFullyAwarded());

        } else if (Preconditions2.isEqual(taskKey, StringDecryptor.decrypt(""))) {
            return !isFullyAwarded();

        } else {
            // For example, current 5, target 5, award_times 1 and max 3 give true, while current 4
            // gives false.
            return this.progress.getCurrent() >= this.progress.getTarget() && !this.isFullyAwarded();
        }

    }

    public final boolean isRewardReady() {

        String taskKey = this.taskKey;
        // Switching on hashCode first and then confirming with equals picks a branch cheaply, and
        // a different string that shares a hash still fails the equals check. Any key that is not
        // matched returns false.
        switch (taskKey.hashCode()) {
            case -1453871585:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
            case -1381757067:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
            case -248747915:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
            case 3649703:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
            case 545146259:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    break;
                else
                    break;
            case 771468724:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
            case 1526716626:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.countdown <= 0L && this.award_times < this.max_award_times;
                break;
            case 1626484870:
                if (taskKey.equals(StringDecryptor.decrypt("")))
                    return this.progress.getCurrent() >= this.progress.getTarget() && this.award_times < this.max_award_times;
                break;
        }

        return false;
    }

    public final boolean isInProgress() {
        // A task counts as in progress only while it is below its target and below the award cap;
        // for example, progress 3 of 5 with 0 of 2 awards is in progress, while 5 of 5 is not.
        return this.award_times < this.max_award_times && this.progress.getCurrent() < this.progress.getTarget();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetTaskDailyDivItem)) return false;

        GetTaskDailyDivItem that = (GetTaskDailyDivItem) other;
        // Compares all seven fields, using Float.compare for the amount so that it agrees with the
        // floatToIntBits hash.
        return Preconditions2.isEqual(taskKey, that.taskKey) &&
                Preconditions2.isEqual(taskType, that.taskType) &&
                Preconditions2.isEqual(progress, that.progress) &&
                Float.compare(fragmentAmount, that.fragmentAmount) == 0 &&
                countdown == that.countdown &&
                award_times == that.award_times &&
                max_award_times == that.max_award_times;
    }

    @Override
    public int hashCode() {
        int result = (taskKey != null ? taskKey.hashCode() : 0);
        result = 31 * result + (taskType != null ? taskType.hashCode() : 0);
        result = 31 * result + (progress != null ? progress.hashCode() : 0);
        result = 31 * result + Float.floatToIntBits(fragmentAmount);
        // Long.hashCode folds both halves of countdown into the hash.
        result = 31 * result + Long.hashCode(countdown);
        result = 31 * result + award_times;
        result = 31 * result + max_award_times;
        return result;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
        // The write order is key, type, progress, amount, countdown, award_times, max_award_times,
        // and the constructor call in Creator reads them back in that same order.
        parcel.writeString(taskKey);
        parcel.writeString(taskType);
        // Progress writes itself inline instead of as a parcelable with a class header, so Creator
        // reads it directly through GetTaskDailyProgress.CREATOR.
        progress.writeToParcel(parcel, 0);
        parcel.writeFloat(fragmentAmount);
        parcel.writeLong(countdown);
        parcel.writeInt(award_times);
        parcel.writeInt(max_award_times);
    }

    public final static class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {

            Preconditions2.checkNotNull(parcel, StringDecryptor.decrypt(""));
            // Java evaluates the arguments from left to right, which makes these inline reads
            // follow the write order exactly; reordering the parameters or the writes would shift
            // every value.
            return new GetTaskDailyDivItem(parcel.readString(), parcel.readString(), (GetTaskDailyProgress) GetTaskDailyProgress.CREATOR.createFromParcel(parcel), parcel.readFloat(), parcel.readLong(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetTaskDailyDivItem[size];
        }
    }

}

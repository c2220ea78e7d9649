/*
 * Holds a daily task's current and target amounts as floats, which Gson reads from the JSON keys
 * "current" and "target", and passes them between Android components as a Parcelable.
 * writeToParcel writes current then target, and the nested Creator reads them back in that same
 * order through the constructor, so the two methods must keep matching orders. equals and hashCode
 * both work on the raw float values.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 每日任务进度数据
 */
public final class GetTaskDailyProgress implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new GetTaskDailyProgress.Creator();
    @SerializedName("current")
    private final float current;
    @SerializedName("target")
    private final float target;

    public GetTaskDailyProgress(float current, float target) {
        this.current = current;
        this.target = target;
    }

    public final float getCurrent() {
        return this.current;
    }

    public final float getTarget() {
        return this.target;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GetTaskDailyProgress) {
                GetTaskDailyProgress progress = (GetTaskDailyProgress) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // keeps equals consistent with the bit-based hashCode below.
                if (Float.compare(this.current, progress.current) == 0 && Float.compare(this.target, progress.target) == 0) {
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
        // Example: current 0.0f and target 0.0f hash to 0, but target -0.0f contributes
        // 0x80000000, so the result differs; overflow from the multiplication simply wraps.
        return Float.floatToIntBits(this.current) * 31 + Float.floatToIntBits(this.target);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.current + StringDecryptor.decrypt("") + this.target + StringDecryptor.decrypt("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Preconditions2.checkNotNullParameter(dest, StringDecryptor.decrypt(""));
        dest.writeFloat(this.current);
        dest.writeFloat(this.target);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Preconditions2.checkNotNullParameter(in, StringDecryptor.decrypt(""));
            // Java evaluates arguments left to right, so the first float read becomes current and
            // the second becomes target, matching writeToParcel.
            return new GetTaskDailyProgress(in.readFloat(), in.readFloat());
        }

        @Override
        public final Object[] newArray(int size) {
            return new GetTaskDailyProgress[size];
        }
    }
}

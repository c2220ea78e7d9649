/*
 * Holds one check-in plan as Gson reads it from a plan_info JSON object: the plan key, step
 * target, start date, plan length in days and days done so far. As a Parcelable it can be passed
 * between Android components. Value equality covers all five fields. The nested Creator reads the
 * Parcel layout in the same order that writeToParcel writes it, and rebuilds the object through
 * the constructor.
 */
package com.norbefen.money.cn.walkpunch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class PlanInfo implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling. PunchPlanResp.Creator
     * also calls it directly to read a nested PlanInfo.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("plan_key")
    private final String planKey;
    @SerializedName("target_steps")
    private final int targetSteps;
    @SerializedName("start_date")
    private final String startDate;
    @SerializedName("plan_days")
    private final int planDays;
    @SerializedName("current_days")
    private final int currentDays;

    /**
     * Only the two String fields are passed to Preconditions2.checkNotNull. The int fields take
     * any value, including zero or negatives.
     */
    public PlanInfo(String planKey, int targetSteps, String startDate, int planDays, int currentDays) {
        Preconditions2.checkNotNull(planKey, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(startDate, StringDecryptor.decode(""));
        this.planKey = planKey;
        this.targetSteps = targetSteps;
        this.startDate = startDate;
        this.planDays = planDays;
        this.currentDays = currentDays;
    }

    public final String getPlanKey() {
        return this.planKey;
    }

    public final int getTargetSteps() {
        return this.targetSteps;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final int getPlanDays() {
        return this.planDays;
    }

    public final int getCurrentDays() {
        return this.currentDays;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlanInfo) {
                PlanInfo info = (PlanInfo) other;
                if (Preconditions2.equal((Object) this.planKey, (Object) info.planKey) && this.targetSteps == info.targetSteps && Preconditions2.equal((Object) this.startDate, (Object) info.startDate) && this.planDays == info.planDays && this.currentDays == info.currentDays) {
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
        String text = this.planKey;
        // Fields are folded in declaration order, multiplying by 31 at each step and taking 0 for
        // a null string. With both strings null, targetSteps 8000, planDays 7 and currentDays 2,
        // this gives ((8000*31)*31+7)*31+2 = 238328219. Larger values wrap as ordinary Java int
        // arithmetic.
        int result = (text != null ? text.hashCode() : 0) * 31 + this.targetSteps;
        text = this.startDate;
        return ((result * 31 + (text != null ? text.hashCode() : 0)) * 31 + this.planDays) * 31 + this.currentDays;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.planKey + StringDecryptor.decode("") + this.targetSteps + StringDecryptor.decode("") + this.startDate + StringDecryptor.decode("") + this.planDays + StringDecryptor.decode("") + this.currentDays + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // The write order is the layout contract. Creator.createFromParcel reads string, int,
        // string, int, int in exactly this sequence, and PunchPlanResp embeds this layout, so
        // reordering or adding a field needs the same change in the reader.
        parcel.writeString(this.planKey);
        parcel.writeInt(this.targetSteps);
        parcel.writeString(this.startDate);
        parcel.writeInt(this.planDays);
        parcel.writeInt(this.currentDays);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so these reads line up one to one with the
            // write order in writeToParcel.
            return new PlanInfo(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlanInfo[size];
        }
    }
}

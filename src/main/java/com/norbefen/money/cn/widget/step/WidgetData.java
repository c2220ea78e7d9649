/*
 * Holds the five values the step widget shows (steps, calories, active days, cups and coins) as a
 * mutable Parcelable so it can travel in an Intent extra. The parcel constructor reads the fields
 * in the same order writeToParcel writes them. equals and hashCode both cover all five fields.
 */
package com.norbefen.money.cn.widget.step;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

/**
 *widget 数据
 * */
public final class WidgetData implements Parcelable {
    private int steps ; //步数
    private float stepCalories ; //热量
    private int stepDays ; //运动天数
    private int cups ; //杯数
    private int coins ; //金币
    public static final Companion Companion = new Companion(null);

    /**
     * Android uses this to rebuild instances from a parcel, for example when the provider calls
     * getParcelableExtra.
     */
    public static final Parcelable.Creator<WidgetData> CREATOR = new Parcelable.Creator<WidgetData>() {
                @Override
                public WidgetData createFromParcel(Parcel parcel) {
                    return new WidgetData(parcel);
                }

                @Override
                public WidgetData[] newArray(int size) {
                    return new WidgetData[size];
                }
            };

    public WidgetData(int steps, float stepCalories, int stepDays, int cups, int coins) {
        this.steps = steps;
        this.stepCalories = stepCalories;
        this.stepDays = stepDays;
        this.cups = cups;
        this.coins = coins;
    }

    public final int getSteps() {
        return this.steps;
    }

    public final void setSteps(int steps) {
        this.steps = steps;
    }

    public final float getStepCalories() {
        return this.stepCalories;
    }

    public final void setStepCalories(float stepCalories) {
        this.stepCalories = stepCalories;
    }

    public final int getStepDays() {
        return this.stepDays;
    }

    public final void setStepDays(int stepDays) {
        this.stepDays = stepDays;
    }

    public final int getCups() {
        return this.cups;
    }

    public final void setCups(int cups) {
        this.cups = cups;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * Zeroes all five values in place.
     */
    public final void reset() {
        this.steps = 0;
        this.stepCalories = 0.0f;
        this.stepDays = 0;
        this.cups = 0;
        this.coins = 0;
    }

    public WidgetData(Parcel parcel) {
        // Reads int, float, int, int, int in the order writeToParcel writes them. Reordering one
        // side without the other would shift values between fields.
        this(parcel.readInt(),parcel.readFloat(),parcel.readInt(),parcel.readInt(),parcel.readInt());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.steps);
        parcel.writeFloat(this.stepCalories);
        parcel.writeInt(this.stepDays);
        parcel.writeInt(this.cups);
        parcel.writeInt(this.coins);
    }

    @Override
    public boolean equals(Object other) {
        if(this == other){
            return true;
        }
        if(!(other instanceof WidgetData)){
            return false;
        }
        WidgetData widgetData = (WidgetData)other;
        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f. This matches
        // floatToIntBits in hashCode, so equal objects always hash equal.
        if(this.steps==widgetData.steps && Float.compare(this.stepCalories,widgetData.stepCalories)==0 &&
                this.stepDays == widgetData.stepDays && this.cups == widgetData.cups && coins==widgetData.coins){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31, and int overflow wraps silently; for example, steps
        // = 1 with all other fields 0 gives 31^4 = 923521.
        return ((((this.steps * 31)+Float.floatToIntBits(this.stepCalories))*31+this.stepDays)*31 +this.cups)*31 + coins;
    }

    @Override
    public String toString() {
        // Joins fixed labels with the five field values in declaration order.
        return StringDecryptor.decode("") +
                this.steps + StringDecryptor.decode("") + this.stepCalories + StringDecryptor.decode("") +
                this.stepDays + StringDecryptor.decode("") + this.cups + StringDecryptor.decode("") + this.coins + StringDecryptor.decode("");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

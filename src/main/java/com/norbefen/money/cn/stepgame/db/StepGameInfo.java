/*
 * Parcelable record for one stored step-game entry: an id, a reward day, a game name, and two
 * mutable flags. The flags record whether the reward was taken and whether notification is on.
 * writeToParcel and ParcelCreator must agree on field order, and equals and hashCode compare all
 * five fields.
 */
package com.norbefen.money.cn.stepgame.db;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class StepGameInfo implements Parcelable {
    /**
     * The Android framework finds this static CREATOR field to rebuild instances that
     * writeToParcel flattened.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    /**
     * The id is fixed at construction; only rewarded and notification have setters.
     */
    private final int id;
    private String rewardDay;
    private String gameName;
    private boolean rewarded;
    private boolean notification;

    public StepGameInfo(int id, String rewardDay, String gameName, boolean rewarded, boolean notification) {
        Preconditions2.checkNotNull(rewardDay, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(gameName, StringDecryptor.decode(""));
        this.id = id;
        this.rewardDay = rewardDay;
        this.gameName = gameName;
        this.rewarded = rewarded;
        this.notification = notification;
    }

    public final int getId() {
        return this.id;
    }

    public final String getRewardDay() {
        return this.rewardDay;
    }

    public final String getGameName() {
        return this.gameName;
    }

    public final void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public final boolean getRewarded() {
        return this.rewarded;
    }

    // Bits set in mask make id, rewarded and notification fall back to their defaults.
    public StepGameInfo(int id, String rewardDay, String gameName, boolean rewarded, boolean notification, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 8 and 16 reset id, rewarded and notification to 0 or false, and rewardDay and
        // gameName are always passed through. For example, a mask of 9 (1|8) yields id 0 and
        // rewarded false, and keeps the given notification flag.
        this((mask & 1) != 0 ? 0 : id, rewardDay, gameName, (mask & 8) != 0 ? false : rewarded, (mask & 16) != 0 ? false : notification);
    }

    public final void setNotification(boolean notification) {
        this.notification = notification;
    }

    public final boolean getNotification() {
        return this.notification;
    }

    @Override
    public String toString() {
        // The text form lists the id, reward day and both flags.
        return StringDecryptor.decode("") + this.id +
                StringDecryptor.decode("") + this.rewardDay +
                StringDecryptor.decode("") + this.rewarded +
                StringDecryptor.decode("") + this.notification + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof StepGameInfo) && this.id == ((StepGameInfo) other).id && Preconditions2.areEqual(this.rewardDay, ((StepGameInfo) other).rewardDay) && Preconditions2.areEqual(this.gameName, ((StepGameInfo) other).gameName) && this.rewarded == ((StepGameInfo) other).rewarded && this.notification == ((StepGameInfo) other).notification;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.id;
        int hashCode2 = this.rewardDay == null ? 0 : this.rewardDay.hashCode();
        int hashCode3 = this.gameName == null ? 0 : this.gameName.hashCode();
        int hashCode4 = this.rewarded ? 1 : 0;
        // Fields are folded with multiplier 31 in declaration order. For example, id 1, null
        // strings and both flags true give (((1*31+0)*31+0)*31+1)*31+1 = 923553.
        return (((((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + hashCode4) * 31) + (this.notification ? 1 : 0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Preconditions2.checkNotNull(out, StringDecryptor.decode(""));
        // The order here is int, string, string, int, int, with booleans written as 1 or 0.
        // createFromParcel reads in the same order, so both methods must change together.
        out.writeInt(this.id);
        out.writeString(this.rewardDay);
        out.writeString(this.gameName);
        out.writeInt(this.rewarded ? 1 : 0);
        out.writeInt(this.notification ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates constructor arguments left to right, so the reads happen in the order
            // the fields were written. Any non-zero int becomes true.
            return new StepGameInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Object[] newArray(int size) {
            // The framework uses this to allocate a typed array when it unparcels a list of
            // entries.
            return new StepGameInfo[size];
        }
    }
}

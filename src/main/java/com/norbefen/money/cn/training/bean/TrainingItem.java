/*
 * Parcelable model of one plan day. The Parcel constructor and writeToParcel read and write the
 * fields in the same fixed order, with a presence flag before the optional TrainingInfo and the
 * state's ordinal last. prepare() or verify() derives state from TrainingProgress's current and
 * next day, and getState and isLocked read it; until then the state is LUCKED.
 */
package com.norbefen.money.cn.training.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.telemetry.TrainingProgress;

/**
 * One day of the 21-day training plan, as the plan's asset lists it; its state (done, today, locked)
 * follows the progress stored on the phone.
 */
public final class TrainingItem implements Parcelable {

    /**
     * The ordinals go into parcels, so reordering these constants changes what a parcel already
     * written reads back as; a value outside 0–2 makes the read throw.
     */
    public enum State {
        LUCKED,
        TODAY,
        DONE
    }

    public static final Parcelable.Creator<TrainingItem> CREATOR = new Parcelable.Creator<TrainingItem>() {
        @Override
        public TrainingItem createFromParcel(Parcel in) {
            return new TrainingItem(in);
        }

        @Override
        public TrainingItem[] newArray(int size) {
            return new TrainingItem[size];
        }
    };

    private String id;
    private int day;
    private String type;
    private String title;
    private String description;
    private int reward;
    private int duration;
    private boolean isFree;
    private boolean isCoinHidden;
    private TrainingInfo resources;
    /**
     * It is transient and starts as LUCKED because the state is not part of the item's data;
     * prepare() works it out.
     */
    private transient State state = State.LUCKED;

    private TrainingItem(Parcel in) {
        id = in.readString();
        day = in.readInt();
        type = in.readString();
        title = in.readString();
        description = in.readString();
        reward = in.readInt();
        duration = in.readInt();
        isFree = in.readInt() != 0;
        isCoinHidden = in.readInt() != 0;
        // The int flag written first tells whether a TrainingInfo follows; with 0, nothing more is
        // read for it and resources stays null.
        resources = in.readInt() != 0 ? (TrainingInfo) TrainingInfo.CREATOR.createFromParcel(in) : null;
        state = State.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(day);
        out.writeString(type);
        out.writeString(title);
        out.writeString(description);
        out.writeInt(reward);
        out.writeInt(duration);
        out.writeInt(isFree ? 1 : 0);
        out.writeInt(isCoinHidden ? 1 : 0);
        out.writeInt(resources != null ? 1 : 0);
        if (resources != null) {
            resources.writeToParcel(out, flags);
        }
        out.writeInt(getState().ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Works out the state from the stored progress: days up to the current one are done, the next one is today's. */
    public final void prepare() {
        int current = TrainingProgress.INSTANCE.getCurrentDay();
        // With current day 3 and next day 4, day 4 is TODAY, days 1–3 are DONE and day 5 is
        // LUCKED. If the next day equals the current day, that day becomes DONE, because it is not
        // past the current one.
        if (day == TrainingProgress.INSTANCE.getNextDay() && day > current) {
            state = State.TODAY;
        } else if (day <= current) {
            state = State.DONE;
        } else {
            state = State.LUCKED;
        }
    }

    /** A day handed over in an intent carries the state it had; this brings it up to date. */
    public final void verify() {
        prepare();
    }

    public final String getId() {
        return id;
    }

    public final int getDay() {
        return day;
    }

    public final String getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getName() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final int getReward() {
        return reward;
    }

    public final int getCoins() {
        return reward;
    }

    public final int getDuration() {
        return duration;
    }

    public final boolean isFree() {
        return isFree;
    }

    public final boolean isCoinHidden() {
        return isCoinHidden;
    }

    public final TrainingInfo getResources() {
        return resources;
    }

    /**
     * A null state counts as LUCKED, so isLocked and writeToParcel never see null.
     */
    public final State getState() {
        return state == null ? State.LUCKED : state;
    }

    public final boolean isLocked() {
        return getState() == State.LUCKED;
    }
}

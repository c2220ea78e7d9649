/*
 * Immutable value describing one exercise step: an id, a name, a length in seconds, a video path
 * and two optional texts. It is Parcelable: writeToParcel flattens the six fields in a fixed
 * order, and the nested Creator rebuilds an instance by reading them back in that same order, so
 * both sides must change together. equals and hashCode cover all six fields, so two actions with
 * equal values behave as one key in hashed collections and compare equal inside a package's action
 * list.
 */
package com.norbefen.money.cn.shoulderneck.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 单个动作
 */
public final class ShoulderNeckAction implements Parcelable {

    /**
     * The Android framework looks up this Creator through the CREATOR name when unparcelling, and
     * ShoulderNeckPackage also calls it directly for each nested action.
     */
    public static final Parcelable.Creator CREATOR = new ShoulderNeckAction.Creator();
    private final String id; // 动作唯一ID
    private final String action; // 动作名称
    private final int durationSeconds; // 单个动作时长（秒）
    private final String videoPath; // 视频路径
    private final String dogMsg;
    private final String suggestion; // 练习建议

    /**
     * Only id and videoPath go through the null checks; action, dogMsg and suggestion may be null.
     */
    public ShoulderNeckAction(String id, String action, int durationSeconds, String videoPath, String dogMsg, String suggestion) {
        Preconditions2.checkNotNullParameter(id, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNullParameter(videoPath, StringDecryptor.decrypt(""));
        this.id = id;
        this.action = action;
        this.durationSeconds = durationSeconds;
        this.videoPath = videoPath;
        this.dogMsg = dogMsg;
        this.suggestion = suggestion;
    }

    // Applies default values (null) for the optional arguments flagged in mask
    public ShoulderNeckAction(String id, String action, int durationSeconds, String videoPath, String dogMsg, String suggestion, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one optional argument with null: bit 2 for action, 16 for
        // dogMsg and 32 for suggestion, and any other bits are ignored. For example, mask 18
        // (2+16) nulls action and dogMsg but keeps suggestion.
        this(id, (mask & 2) != 0 ? null : action, durationSeconds, videoPath, (mask & 16) != 0 ? null : dogMsg, (mask & 32) == 0 ? suggestion : null);
    }

    public final String getId() {
        return this.id;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getVideoPath() {
        return this.videoPath;
    }

    public final String getDogMsg() {
        return this.dogMsg;
    }

    public final String getSuggestion() {
        return this.suggestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShoulderNeckAction) {
                ShoulderNeckAction shoulderNeckAction = (ShoulderNeckAction) other;
                // The first field that differs, durationSeconds included, makes the result false.
                // Because the class is final, instanceof admits no subclass instances.
                if (!Preconditions2.areEqual(this.id, shoulderNeckAction.id) || !Preconditions2.areEqual(this.action, shoulderNeckAction.action) || this.durationSeconds != shoulderNeckAction.durationSeconds || !Preconditions2.areEqual(this.videoPath, shoulderNeckAction.videoPath) || !Preconditions2.areEqual(this.dogMsg, shoulderNeckAction.dogMsg) || !Preconditions2.areEqual(this.suggestion, shoulderNeckAction.suggestion)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String action = this.action;
        int actionHash = action != null ? action.hashCode() : 0;
        int duration = this.durationSeconds;
        String videoPath = this.videoPath;
        int videoPathHash = videoPath != null ? videoPath.hashCode() : 0;
        String dogMsg = this.dogMsg;
        int dogMsgHash = dogMsg != null ? dogMsg.hashCode() : 0;
        String suggestion = this.suggestion;
        int suggestionHash = suggestion != null ? suggestion.hashCode() : 0;
        // The fields are folded in declaration order with the multiplier 31, a null string counts
        // as 0, and int overflow simply wraps. Example: with every string hash 0 and
        // durationSeconds 60, the steps give 60, then 1860, 57660 and finally 1787460.
        return ((((idHash + actionHash) * 31 + duration) * 31 + videoPathHash) * 31 + dogMsgHash) * 31 + suggestionHash;
    }

    @Override
    public String toString() {
        // Decrypted label strings are interleaved with all six field values in declaration order.
        return StringDecryptor.decrypt("") + this.id + StringDecryptor.decrypt("") + this.action + StringDecryptor.decrypt("") + this.durationSeconds + StringDecryptor.decrypt("") + this.videoPath + StringDecryptor.decrypt("") + this.dogMsg + StringDecryptor.decrypt("") + this.suggestion + StringDecryptor.decrypt("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
        // This field order is the parcel layout. Creator.createFromParcel reads the same six
        // values in exactly this order, and durationSeconds is the only int among them.
        parcel.writeString(this.id);
        parcel.writeString(this.action);
        parcel.writeInt(this.durationSeconds);
        parcel.writeString(this.videoPath);
        parcel.writeString(this.dogMsg);
        parcel.writeString(this.suggestion);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
            // Arguments are evaluated left to right, so the reads follow the write order in
            // writeToParcel.
            return new ShoulderNeckAction(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            // Returns a typed array for the framework, with every entry starting as null.
            return new ShoulderNeckAction[i];
        }
    }
}

/*
 * Pairs a frame position with a message as an immutable value. Gson maps it from JSON keys, and it
 * is parcelled as a long followed by a string. TrainingInfo relies on that layout when it writes
 * and reads its voice-frame list.
 */
package com.norbefen.money.cn.training.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class VoiceFrame implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("frame")
    private final long frame;
    @SerializedName("msg")
    private final String msg;

    /**
     * Only msg goes through Preconditions2.checkNotNull; frame is a primitive and any long value
     * is accepted.
     */
    public VoiceFrame(long frame, String msg) {
        Preconditions2.checkNotNull(msg, StringDecryptor.decode(""));
        this.frame = frame;
        this.msg = msg;
    }

    public final long getFrame() {
        return this.frame;
    }

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof VoiceFrame) {
                VoiceFrame voiceFrame = (VoiceFrame) o;
                // Two frames are equal when the positions match with == and the messages match
                // through Preconditions2.equal.
                if (frame == voiceFrame.frame && Preconditions2.equal((Object) msg, (Object) voiceFrame.msg)) {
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
        int hashCode = Long.hashCode(frame);
        int hashCode2 = msg != null ? msg.hashCode() : 0;
        // For example, frame 1 has Long.hashCode 1, so with a message hash of 5 the result is
        // 31*1+5 = 36.
        return (31 * hashCode + hashCode2);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + frame + StringDecryptor.decode("") + msg + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // The long must come before the string because Creator reads them in that order, and
        // TrainingInfo's parcel depends on this fixed layout.
        parcel.writeLong(frame);
        parcel.writeString(msg);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Arguments are evaluated from left to right, so readLong consumes the frame before
            // readString consumes the message.
            return new VoiceFrame(parcel.readLong(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new VoiceFrame[size];
        }
    }
}

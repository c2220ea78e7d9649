/*
 * Carries the settings for one training session: three text lists, an optional auto-pause flag, a
 * background-music path, video entries and timed voice frames. Gson maps these fields to JSON
 * keys, and the class crosses Android component boundaries as a Parcelable. writeToParcel and the
 * nested Creator must stay mirror images, writing and reading the same fields in the same order.
 * Nested VideoInfo and VoiceFrame records go through their own writeToParcel and CREATOR. Any
 * field may be null, and the parcel layout keeps a null list distinct from an empty one.
 */
package com.norbefen.money.cn.training.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class TrainingInfo implements Parcelable {
    /**
     * The Creator is raw, so createFromParcel returns Object and callers must cast the result to
     * TrainingInfo.
     */
    public static final Parcelable.Creator CREATOR = new TrainingInfo.Creator();
    @SerializedName("functions")
    private final List<String> functions;
    @SerializedName("suggestions")
    private final List<String> suggestions;
    @SerializedName("attentions")
    private final List<String> attentions;
    @SerializedName("auto_pause")
    private final Boolean autoPause;
    @SerializedName("bgm_path")
    private final String bgmPath;
    @SerializedName("video_info")
    private final List<VideoInfo> videoInfo;
    @SerializedName("voice_frames")
    private final List<VoiceFrame> voiceFrames;

    /**
     * No argument is checked, so every field may be null, and the lists are stored without
     * copying.
     */
    public TrainingInfo(List<String> functions, List<String> suggestions, List<String> attentions, Boolean autoPause, String bgmPath, List<VideoInfo> videoInfo, List<VoiceFrame> voiceFrames) {
        this.functions = functions;
        this.suggestions = suggestions;
        this.attentions = attentions;
        this.autoPause = autoPause;
        this.bgmPath = bgmPath;
        this.videoInfo = videoInfo;
        this.voiceFrames = voiceFrames;
    }

    public final List<String> getFunctions() {
        return this.functions;
    }

    public final List<String> getSuggestions() {
        return this.suggestions;
    }

    public final List<String> getAttentions() {
        return this.attentions;
    }

    public final Boolean getAutoPause() {
        return this.autoPause;
    }

    public final String getBgmPath() {
        return this.bgmPath;
    }

    public final List<VideoInfo> getVideoInfo() {
        return this.videoInfo;
    }

    public final List<VoiceFrame> getVoiceFrames() {
        return this.voiceFrames;
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TrainingInfo) {
                TrainingInfo trainingInfo = (TrainingInfo) o;
                // Equality needs all seven fields to match through Preconditions2.equal, with null
                // fields matching only other nulls as that helper decides.
                if (Preconditions2.equal(functions, trainingInfo.functions) && Preconditions2.equal(suggestions, trainingInfo.suggestions) && Preconditions2.equal(attentions, trainingInfo.attentions) && Preconditions2.equal(autoPause, trainingInfo.autoPause) && Preconditions2.equal((Object) bgmPath, (Object) trainingInfo.bgmPath) && Preconditions2.equal(videoInfo, trainingInfo.videoInfo) && Preconditions2.equal(voiceFrames, trainingInfo.voiceFrames)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = functions != null ? functions.hashCode() : 0;
        int hashCode2 = suggestions != null ? suggestions.hashCode() : 0;
        int hashCode3 = attentions != null ? attentions.hashCode() : 0;
        int hashCode4 = autoPause != null ? autoPause.hashCode() : 0;
        int hashCode5 = bgmPath != null ? bgmPath.hashCode() : 0;
        int hashCode6 = videoInfo != null ? videoInfo.hashCode() : 0;
        int hashCode7 = voiceFrames != null ? voiceFrames.hashCode() : 0;
        // Folds the seven field hashes with multiplier 31 in declaration order, and a null field
        // contributes 0.
        return (31 * (31 * (31 * (31 * (31 * (31 * hashCode + hashCode2) + hashCode3) + hashCode4) + hashCode5) + hashCode6) + hashCode7);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + functions + StringDecryptor.decode("") + suggestions + StringDecryptor.decode("") + attentions + StringDecryptor.decode("") + autoPause + StringDecryptor.decode("") + bgmPath + StringDecryptor.decode("") + videoInfo + StringDecryptor.decode("") + voiceFrames + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        // Parcel's string-list format carries its own length prefix, which also marks null, so
        // these three lists need no separate presence flag.
        parcel.writeStringList(this.functions);
        parcel.writeStringList(this.suggestions);
        parcel.writeStringList(this.attentions);
        // The boxed Boolean is written as a presence int followed by the value: null writes 0,
        // false writes 1,0 and true writes 1,1.
        if (this.autoPause != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.autoPause ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.bgmPath);
        // The list is written as presence flag 1, then the element count, then each element's own
        // fields. A null list writes only 0, while an empty list writes 1,0, so the reader can
        // rebuild an empty list instead of null.
        if (this.videoInfo != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Collection) this.videoInfo).size());
            Iterator videoIterator = ((Iterable) this.videoInfo).iterator();

            while (videoIterator.hasNext()) {
                VideoInfo info = (VideoInfo) videoIterator.next();
                // Nested records always receive flags 0, whatever flags this call was given.
                info.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // Voice frames use the same flag, count and elements layout as the videos and must come
        // after them, because Creator reads in that order.
        if (this.voiceFrames != null) {
            parcel.writeInt(1);
            parcel.writeInt(((Collection) this.voiceFrames).size());
            Iterator frameIterator = ((Iterable) this.voiceFrames).iterator();

            while (frameIterator.hasNext()) {
                VoiceFrame frame = (VoiceFrame) frameIterator.next();
                frame.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Reads must follow writeToParcel exactly: three string lists, the auto-pause flag,
            // the music path, the videos, then the voice frames.
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            List functions = parcel.createStringArrayList();
            List suggestions = parcel.createStringArrayList();
            List attentions = parcel.createStringArrayList();
            Boolean autoPause = null;
            // A zero presence int restores null; otherwise a second int holds the value, nonzero
            // meaning true.
            if (parcel.readInt() != 0) {
                autoPause = parcel.readInt() != 0;
            }

            String bgmPath = parcel.readString();
            List videoInfo;
            if (parcel.readInt() != 0) {
                // The count sizes the ArrayList and drives the loop that reads exactly that many
                // VideoInfo records. For example, ints 1,2 followed by two records give a
                // two-element list.
                int videoCount = parcel.readInt();
                videoInfo = new ArrayList(videoCount);

                for (; videoCount != 0; --videoCount) {
                    videoInfo.add(VideoInfo.CREATOR.createFromParcel(parcel));
                }
            } else {
                videoInfo = null;
            }

            List voiceFrames;
            if (parcel.readInt() != 0) {
                int frameCount = parcel.readInt();
                voiceFrames = new ArrayList(frameCount);

                for (; frameCount != 0; --frameCount) {
                    // Each voice frame is read through VoiceFrame.CREATOR, which consumes a long
                    // and then a string.
                    voiceFrames.add(VoiceFrame.CREATOR.createFromParcel(parcel));
                }
            } else {
                voiceFrames = null;
            }


            return new TrainingInfo(functions, suggestions, attentions, autoPause, bgmPath, videoInfo, voiceFrames);
        }

        @Override
        public final Object[] newArray(int size) {
            return new TrainingInfo[size];
        }
    }
}

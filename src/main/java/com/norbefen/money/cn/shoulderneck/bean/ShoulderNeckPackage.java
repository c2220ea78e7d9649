/*
 * Immutable value describing a routine made of ShoulderNeckAction steps, together with its title,
 * description, total length in seconds, preview image, tip and start message. It is Parcelable:
 * writeToParcel writes the scalar fields, then the action count, then each action inline through
 * that action's own writeToParcel. The nested Creator reverses this and hands each action to
 * ShoulderNeckAction.CREATOR. Because the actions sit inline, any change to ShoulderNeckAction's
 * parcel layout changes this layout too. equals and hashCode take all eight fields into account,
 * the list included.
 */
package com.norbefen.money.cn.shoulderneck.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class ShoulderNeckPackage implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ShoulderNeckPackage.Creator();
    private final String id; // 唯一ID
    private final String title; // 标题
    private final String description; // 描述
    private final int totalDurationSeconds; // 总时长（秒）
    private final String previewThumb; // 预览图
    private final String tip; // 提示
    private final String startMsg;
    private final List<ShoulderNeckAction> actions; // 包含的动作列表

    /**
     * id, title and actions go through the null checks, while description, previewThumb, tip and
     * startMsg are optional. The actions list is stored as given, so later changes to the caller's
     * list show through getActions.
     */
    public ShoulderNeckPackage(String id, String title, String description, int totalDurationSeconds, String previewThumb, String tip, String startMsg, List<ShoulderNeckAction> actions) {
        Preconditions2.checkNotNullParameter(id, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNullParameter(title, StringDecryptor.decrypt(""));
        Preconditions2.checkNotNullParameter(actions, StringDecryptor.decrypt(""));
        this.id = id;
        this.title = title;
        this.description = description;
        this.totalDurationSeconds = totalDurationSeconds;
        this.previewThumb = previewThumb;
        this.tip = tip;
        this.startMsg = startMsg;
        this.actions = actions;
    }

    // Applies default values (null) for the optional arguments flagged in mask
    public ShoulderNeckPackage(String id, String title, String description, int totalDurationSeconds, String previewThumb, String tip, String startMsg, List actions, int mask, DefaultConstructorMarker marker) {
        // Set bits in mask turn optional arguments into null: 4 for description, 16 for
        // previewThumb, 32 for tip and 64 for startMsg. For example, mask 36 (4+32) nulls
        // description and tip and keeps previewThumb and startMsg. id, title and actions are
        // always passed through unchanged.
        this(id, title, (mask & 4) != 0 ? null : description, totalDurationSeconds, (mask & 16) != 0 ? null : previewThumb, (mask & 32) != 0 ? null : tip, (mask & 64) == 0 ? startMsg : null, actions);
    }

    public final String getId() { return this.id; }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getTotalDurationSeconds() {
        return this.totalDurationSeconds;
    }

    public final String getPreviewThumb() {
        return this.previewThumb;
    }

    public final String getTip() {
        return this.tip;
    }

    public final String getStartMsg() {
        return this.startMsg;
    }

    public final List<ShoulderNeckAction> getActions() {
        return this.actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ShoulderNeckPackage) {
                ShoulderNeckPackage btmPackage = (ShoulderNeckPackage) other;
                // Seven scalar fields are compared first, then the two actions lists are compared
                // as whole objects through Preconditions2.areEqual.
                if (!Preconditions2.areEqual(this.id, btmPackage.id) || !Preconditions2.areEqual(this.title, btmPackage.title) || !Preconditions2.areEqual(this.description, btmPackage.description) || this.totalDurationSeconds != btmPackage.totalDurationSeconds || !Preconditions2.areEqual(this.previewThumb, btmPackage.previewThumb) || !Preconditions2.areEqual(this.tip, btmPackage.tip) || !Preconditions2.areEqual(this.startMsg, btmPackage.startMsg) || !Preconditions2.areEqual(this.actions, btmPackage.actions)) {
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
        int actionsHash = 0;
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = title != null ? title.hashCode() : 0;
        String description = this.description;
        // This is the same 31-multiplier fold as ShoulderNeckAction.hashCode, written as running
        // partial results. Each step adds a field's hash (0 for null) to the previous value and
        // multiplies by 31.
        int descriptionHash = (((idHash + titleHash) * 31) + (description != null ? description.hashCode() : 0)) * 31;
        int totalDuration = this.totalDurationSeconds;
        String previewThumb = this.previewThumb;
        int previewThumbHash = (((descriptionHash + totalDuration) * 31) + (previewThumb != null ? previewThumb.hashCode() : 0)) * 31;
        String tip = this.tip;
        int tipHash = (previewThumbHash + (tip != null ? tip.hashCode() : 0)) * 31;
        String startMsg = this.startMsg;
        int startMsgHash = (tipHash + (startMsg != null ? startMsg.hashCode() : 0)) * 31;
        List<ShoulderNeckAction> actions = this.actions;
        if (actions != null) {
            actionsHash = actions.hashCode();
        }
        // The list's hash is added last with no further multiplication, and under the List
        // contract it is built from each element's hashCode in order. Example: every string
        // hashing to 0, totalDurationSeconds 2 and an empty list (hash 1) gives 1922, then 59582,
        // 1847042 and finally 1847043.
        return startMsgHash + actionsHash;
    }

    @Override
    public String toString() {
        // Decrypted labels are interleaved with every field in declaration order, and the actions
        // list is appended through its own toString.
        return StringDecryptor.decrypt("") + this.id + StringDecryptor.decrypt("") + this.title + StringDecryptor.decrypt("") + this.description + StringDecryptor.decrypt("") + this.totalDurationSeconds + StringDecryptor.decrypt("") + this.previewThumb + StringDecryptor.decrypt("") + this.tip + StringDecryptor.decrypt("") + this.startMsg + StringDecryptor.decrypt("") + this.actions + StringDecryptor.decrypt("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeInt(this.totalDurationSeconds);
        parcel.writeString(this.previewThumb);
        parcel.writeString(this.tip);
        parcel.writeString(this.startMsg);
        List<ShoulderNeckAction> list = this.actions;
        // The size is written before the elements so the Creator knows how many nested actions to
        // read. No type marker precedes each element, so every element is read back as a
        // ShoulderNeckAction.
        parcel.writeInt(list.size());
        for (ShoulderNeckAction action : list) {
            action.writeToParcel(parcel, 0);
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decrypt(""));
            String id = parcel.readString();
            String title = parcel.readString();
            String description = parcel.readString();
            int totalDuration = parcel.readInt();
            String previewThumb = parcel.readString();
            String tip = parcel.readString();
            String startMsg = parcel.readString();
            // The loop reads exactly count nested actions, and each one consumes the six values
            // its ShoulderNeckAction wrote. A count of 0 leaves the presized list empty.
            int count = parcel.readInt();
            ArrayList actions = new ArrayList(count);
            while (count != 0) {
                actions.add(ShoulderNeckAction.CREATOR.createFromParcel(parcel));
                count--;
            }
            // The rebuilt ArrayList goes through the main constructor, so the same null checks
            // apply to parcelled data.
            return new ShoulderNeckPackage(id, title, description, totalDuration, previewThumb, tip, startMsg, (List) actions);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ShoulderNeckPackage[i];
        }
    }
}

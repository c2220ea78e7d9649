/*
 * Holds one entry's content id, icon URL, title, main effect and list of other effects, mapped
 * from JSON keys of the same names. writeToParcel writes an int, three strings and a string list
 * in a fixed order. Creator.createFromParcel reads them back in that same order and passes them
 * straight to the constructor, so any new field must be added at matching positions in both.
 * equals and hashCode both cover all five fields.
 */
package com.norbefen.money.cn.dw.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DWSpecialInfo implements Parcelable {
    @SerializedName("contentId")
    private int contentId;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("mainEffect")
    private String mainEffect;
    /**
     * The list is written with writeStringList and rebuilt with createStringArrayList, so after a
     * parcel round trip it is always an ArrayList, whatever list type was stored before.
     */
    @SerializedName("otherEffect")
    private List<String> otherEffect;
    public static final Parcelable.Creator CREATOR = new Creator();

    public DWSpecialInfo(int contentId, String iconUrl, String title, String mainEffect,
                         List<String> otherEffect) {
        // Only the four reference arguments are checked; contentId is a primitive and cannot be
        // null.
        Preconditions2.checkNotNull(iconUrl, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(title, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(mainEffect, StringDecryptor.decode(""));
        Preconditions2.checkNotNull(otherEffect, StringDecryptor.decode(""));
        this.contentId = contentId;
        this.iconUrl = iconUrl;
        this.title = title;
        this.mainEffect = mainEffect;
        this.otherEffect = otherEffect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DWSpecialInfo) {
                DWSpecialInfo info = (DWSpecialInfo) o;
                // The primitive id is compared first with ==, so a differing id returns false
                // without comparing any of the other fields.
                if (this.contentId == info.contentId && Preconditions2.areEqual(this.iconUrl, info.iconUrl) && Preconditions2.areEqual(this.title, info.title) && Preconditions2.areEqual(this.mainEffect, info.mainEffect) && Preconditions2.areEqual(this.otherEffect, info.otherEffect)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.contentId + StringDecryptor.decode("") + this.iconUrl + StringDecryptor.decode("") + this.title
                + StringDecryptor.decode("") + this.mainEffect + StringDecryptor.decode("") + this.otherEffect + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeInt(this.contentId);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.mainEffect);
        parcel.writeStringList(this.otherEffect);
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier 31: (((contentId*31 + h(iconUrl))*31 +
        // h(title))*31 + h(mainEffect))*31 + h(otherEffect), where a null field counts as 0; for
        // contentId 1 with every other field null this gives 31^4 = 923521.
        int result = this.contentId;
        int base = result * 31;
        String text = this.iconUrl;
        // Stays 0 and serves as the contribution of a null otherEffect list.
        int emptyHash = 0;
        int fieldHash;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (base + fieldHash) * 31;
        text = this.title;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        text = this.mainEffect;
        if (text != null) {
            fieldHash = text.hashCode();
        } else {
            fieldHash = 0;
        }

        int partial = (result + fieldHash) * 31;
        List<String> effects = this.otherEffect;
        int effectsHash = emptyHash;
        if (effects != null) {
            effectsHash = effects.hashCode();
        }

        // Intermediate products can overflow int and wrap silently, which is harmless for a hash.
        return partial + effectsHash;
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates arguments left to right, so these reads happen in the same order
            // writeToParcel wrote the values.
            return new DWSpecialInfo(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public final Object[] newArray(int size) {
            return new DWSpecialInfo[size];
        }
    }
}

/*
 * Holds one health entry's path, description, three string lists and an optional calorie value.
 * Values are filled from the JSON keys named in the SerializedName annotations, and the object is
 * passed between Android components as a Parcelable. writeToParcel and the nested Creator must
 * write and read fields in the same order, because a Parcel carries no field names. equals and
 * hashCode cover all six fields, so instances with equal contents behave as equal in sets and
 * maps.
 */
package com.norbefen.money.cn.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HealthInfo implements Parcelable {
    @SerializedName("path")
    private final String path;

    @SerializedName("description")
    private final String description;

    @SerializedName("suggestions")
    private final List<String> suggestions;

    @SerializedName("apply")
    private final List<String> apply;

    @SerializedName("attentions")
    private final List<String> attentions;

    @SerializedName("calorie")
    private final Float calorie;
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. It uses the
     * raw Creator type, so createFromParcel is declared to return Object.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public final String getPath() {
        return path;
    }

    public final String getDescription() {
        return description;
    }

    public final List<String> getSuggestions() {
        return suggestions;
    }

    public final List<String> getApply() {
        return apply;
    }

    public final List<String> getAttentions() {
        return attentions;
    }

    public final Float getCalorie() {
        return calorie;
    }

    public HealthInfo(String path, String description, List<String> suggestions, List<String> apply, List<String> attentions, Float calorie) {
        this.path = path;
        this.description = description;
        this.suggestions = suggestions;
        this.apply = apply;
        this.attentions = attentions;
        this.calorie = calorie;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HealthInfo)) {
            return false;
        } else {
            HealthInfo that = (HealthInfo) other;
            // Compares every field through Preconditions2.equal. A subclass can't reach the
            // instanceof branch because the class is final.
            return Preconditions2.equal(this.path, that.path) && Preconditions2.equal(this.description, that.description) && Preconditions2.equal(this.suggestions, that.suggestions) && Preconditions2.equal(this.apply, that.apply) && Preconditions2.equal(this.attentions, that.attentions) && Preconditions2.equal(this.calorie, that.calorie);
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into a running sum that is multiplied by 31 each time, and a null field
        // adds 0. With all six fields null the result is 0. With a path hashing to 1 and the rest
        // null, the result is 1 multiplied five times by 31, which is 28629151.
        String text = this.path;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List list = this.suggestions;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.apply;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        list = this.attentions;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        Float calorie = this.calorie;
        return result + (calorie != null ? calorie.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + path + StringDecryptor.decode("") + description
                + StringDecryptor.decode("") + suggestions + StringDecryptor.decode("") + apply
                + StringDecryptor.decode("") + attentions + StringDecryptor.decode("") + calorie + StringDecryptor.decode("");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Checks the parcel before any write. The three lists go out with writeStringList, which
        // createStringArrayList reads back.
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeString(this.path);
        parcel.writeString(this.description);
        parcel.writeStringList(this.suggestions);
        parcel.writeStringList(this.apply);
        parcel.writeStringList(this.attentions);
        // A leading flag marks whether the optional calorie value follows
        if (this.calorie != null) {
            // A 1 is followed by the float, while a 0 alone stands for null. The reader must check
            // this int before it reads any float.
            parcel.writeInt(1);
            parcel.writeFloat(this.calorie.floatValue());
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Java evaluates these arguments left to right, so the reads run in the order
            // writeToParcel wrote them: two strings, three lists, then the flag. The float is read
            // only when the flag is nonzero.
            return new HealthInfo(parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0 ? parcel.readFloat() : null);
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android size arrays of parcelled items; every slot starts as null.
            return new HealthInfo[size];
        }
    }
}

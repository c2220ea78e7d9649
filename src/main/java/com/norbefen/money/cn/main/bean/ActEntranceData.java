/*
 * Holds the list of activity names that the act-entrance endpoint returns under "activity_names".
 * It is Parcelable, so it can travel between Android components. Equality and hash depend only on
 * that list.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class ActEntranceData implements Parcelable {
    /**
     * Android finds this field by reflection to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    @SerializedName("activity_names")
    private List<String> activityNames;

    public int describeContents() {
        return 0;
    }

    public ActEntranceData(List<String> list) {
        this.activityNames = list;
    }

    /**
     * Two instances are equal when their name lists are equal element by element, and two null
     * lists count as equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ActEntranceData) && Preconditions2.objectsEqual(this.activityNames, ((ActEntranceData) obj).activityNames);
        }
        return true;
    }

    /**
     * A null list hashes to 0, which keeps hashCode consistent with equals for null-to-null
     * comparisons.
     */
    public int hashCode() {
        List<String> list = this.activityNames;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.activityNames + StringDecryptor.decode("");
    }

    public static final class Creator implements Parcelable.Creator<ActEntranceData> {
        @Override // android.os.Parcelable.Creator
        public ActEntranceData createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Reads the list back with createStringArrayList, which mirrors writeStringList in
            // writeToParcel. A null list written as a null marker comes back as null.
            return new ActEntranceData(parcel.createStringArrayList());
        }

        @Override // android.os.Parcelable.Creator
        public ActEntranceData[] newArray(int size) {
            return new ActEntranceData[size];
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeStringList(this.activityNames);
    }
}

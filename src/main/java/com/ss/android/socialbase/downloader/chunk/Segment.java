/*
 * Holds a fixed name and value pair that can pass through a Parcel and be compared by content.
 * writeToParcel writes the name then the value, and CREATOR reads two strings back in that same
 * order, so a round trip rebuilds an equal object. equals uses TextUtils.equals and hashCode
 * checks for null, so either field may be null.
 */
package com.ss.android.socialbase.downloader.chunk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** One request header of a download (name and value), kept with the task and sent with each range request. */
public class Segment implements Parcelable {
    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString fills name and the
            // second fills value; this must match the write order below, or the fields come back
            // swapped.
            return new Segment(source.readString(), source.readString());
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    private final String name;
    private final String value;

    public Segment(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Segment)) return false;
        Segment other = (Segment) o;
        return TextUtils.equals(name, other.name) && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Example: name "a" (hash 97) with a null value gives 97 * 31 + 0 = 3007, and any segment
        // equal to it gives the same hash.
        return (name == null ? 0 : name.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }
}

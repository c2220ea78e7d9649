/*
 * Parcelable pair of a name and an int value, so an experiment can be passed through a Bundle or
 * an Intent. The value is written and read back in a fixed field order, and the CREATOR turns a
 * Parcel back into an instance.
 */
package com.norbefen.money.cn.lottery.bean.lottery;

import android.os.Parcel;
import android.os.Parcelable;

public class Experiment implements Parcelable {

    public String name;
    public int val;

    public Experiment(String name, int val) {
        this.name = name;
        this.val = val;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, a string and then an int;
     * changing either side alone shifts the values.
     */
    protected Experiment(Parcel in) {
        name = in.readString();
        val = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(val);
    }

    /**
     * Each of the two required callbacks hands off to a helper: one rebuilds an instance through
     * the Parcel constructor, the other allocates a typed array of the requested size.
     */
    public static final Creator<Experiment> CREATOR = new Creator<Experiment>() {
        @Override
        public Experiment createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        @Override
        public Experiment[] newArray(int size) {
            return newArray2(size);
        }

        public Experiment readFromParcel(Parcel in) {
            return new Experiment(in);
        }

        public Experiment[] newArray2(int size) {
            return new Experiment[size];
        }
    };
}

/*
 * Holds one unchangeable reading of a rate, an SBP and a DBP value, plus an id and a creation
 * time, and grades each value against fixed thresholds. The three level methods feed getBpLevel,
 * and the is...Normal checks built on them feed getHealthStatus, so moving a threshold shifts
 * every derived result. writeToParcel and the Creator pass the five fields through a Parcel in one
 * fixed order, and equals and hashCode cover all five fields.
 */
package com.norbefen.money.cn.heart.bean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HeartData implements Parcelable {
    public static final String TABLE_NAME = StringDecryptor.decode("");

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final Parcelable.Creator CREATOR = new HeartData.Creator();
    private final int id;
    private final float rate;
    private final float SBP;
    private final float DBP;
    private final long createTimestamp;

    public final int getId() {
        return this.id;
    }

    public final float getRate() {
        return this.rate;
    }

    public final float getSBP() {
        return this.SBP;
    }

    public final float getDBP() {
        return this.DBP;
    }

    public final long getCreateTimestamp() {
        return this.createTimestamp;
    }

    // -1 below the normal range, 0 normal, 1 above it
    public final int getRateLevel() {
        byte level;
        // Below 60 gives -1, and 60 up to and including 100 gives 0, so 60 and 100 are both normal
        // while 100.5 gives 1. A NaN rate fails both comparisons and lands in 1.
        if (this.rate < (float)60) {
            level = -1;
        } else if (this.rate <= (float)100) {
            level = 0;
        } else {
            level = 1;
        }

        return level;
    }

    public final int getSbpLevel() {
        byte level;
        // Unlike the rate, the lower bound here is inclusive and the upper bound exclusive: 90
        // gives -1, 90.5 gives 0 and 140 gives 1. NaN also gives 1.
        if (this.SBP <= (float)90) {
            level = -1;
        } else if (this.SBP < (float)140) {
            level = 0;
        } else {
            level = 1;
        }

        return level;
    }

    public final int getDbpLevel() {
        byte level;
        // Same shape as SBP: 60 or less gives -1, above 60 and below 90 gives 0, and 90 or more
        // gives 1.
        if (this.DBP <= (float)60) {
            level = -1;
        } else if (this.DBP < (float)90) {
            level = 0;
        } else {
            level = 1;
        }

        return level;
    }

    public final int getBpLevel() {
        int sl = this.getSbpLevel();
        int dl = this.getDbpLevel();
        byte level;
        // The result is 0 only when both levels are 0, and -1 only for the pairs (-1,-1), (-1,0)
        // and (0,-1). Every other pair gives 1, including (-1,1). For example, SBP 85 with DBP 70
        // gives (-1,0), so -1, while SBP 150 with DBP 55 gives (1,-1), so 1.
        if (sl == 0 && dl == 0) {
            level = 0;
        } else if ((sl != -1 || dl != -1) && (sl != -1 || dl != 0) && (sl != 0 || dl != -1)) {
            level = 1;
        } else {
            level = -1;
        }

        return level;
    }

    public final boolean isRateNormal() {
        boolean normal;
        // True only for level 0, so a value that is too low and a value that is too high both
        // count as not normal.
        if (this.getRateLevel() == 0) {
            normal = true;
        } else {
            normal = false;
        }

        return normal;
    }

    public final boolean isSbpNormal() {
        boolean normal;
        if (this.getSbpLevel() == 0) {
            normal = true;
        } else {
            normal = false;
        }

        return normal;
    }

    public final boolean isDbpNormal() {
        boolean normal;
        if (this.getDbpLevel() == 0) {
            normal = true;
        } else {
            normal = false;
        }

        return normal;
    }

    // Combined score from which of the three readings are in their normal range
    public final int getHealthStatus() {
        // The branches count how many of SBP, DBP and rate are normal: three give 5, two give 4
        // and one gives 3, and the nested check gives 2 when none is normal. For example, SBP 120,
        // DBP 80 and rate 110 have two normal values and yield 4.
        boolean sl = this.isSbpNormal();
        boolean dl = this.isDbpNormal();
        boolean rl = this.isRateNormal();
        byte status;
        if (sl && dl && rl) {
            status = 5;
        } else if ((sl && !dl || !sl && dl) && rl || sl && dl && !rl) {
            status = 4;
        } else if (((!sl || dl) && (sl || !dl) || rl) && (sl || dl || !rl)) {
            if (!sl && !dl && !rl) {
                status = 2;
            } else {
                status = 0;
            }
        } else {
            status = 3;
        }

        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
        // The write order int, float, float, float, long must match the reads in
        // Creator.createFromParcel, or the fields come back shifted.
        parcel.writeInt(this.id);
        parcel.writeFloat(this.rate);
        parcel.writeFloat(this.SBP);
        parcel.writeFloat(this.DBP);
        parcel.writeLong(this.createTimestamp);
    }

    public HeartData(int id, float rate, float SBP, float DBP, long createTimestamp) {
        this.id = id;
        this.rate = rate;
        this.SBP = SBP;
        this.DBP = DBP;
        this.createTimestamp = createTimestamp;
    }

    // Mask bit 0x10 replaces createTimestamp with the current time
    public HeartData(int id, float rate, float SBP, float DBP, long createTimestamp, int mask, DefaultConstructorMarker marker) {
        // Only bit 16 of the mask is read, and the marker is ignored. A mask of 16 stamps
        // System.currentTimeMillis(), and a mask of 0 keeps the given value.
        this(id, rate, SBP, DBP, (mask & 16) != 0 ? System.currentTimeMillis() : createTimestamp);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof HeartData) {
            HeartData data = (HeartData)other;
            // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which
            // matches the floatToIntBits values that hashCode mixes in.
            if (this.id == data.id && Float.compare(this.rate, data.rate) == 0 && Float.compare(this.SBP, data.SBP) == 0 && Float.compare(this.DBP, data.DBP) == 0 && this.createTimestamp == data.createTimestamp) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = this.id;
        result = result * 31 + Float.floatToIntBits(this.rate);
        result = result * 31 + Float.floatToIntBits(this.SBP);
        result = result * 31 + Float.floatToIntBits(this.DBP);
        result = result * 31 + Long.hashCode(this.createTimestamp);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.rate + StringDecryptor.decode("") + this.SBP + StringDecryptor.decode("") + this.DBP + StringDecryptor.decode("") + this.createTimestamp + StringDecryptor.decode("");
    }

    /**
     * Rebuilds a HeartData by reading the five fields in the order writeToParcel wrote them.
     * newArray returns an empty typed array of the requested size.
     */
    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final HeartData createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNullParameter(parcel, StringDecryptor.decode(""));
            return new HeartData(parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readLong());
        }

        @Override
        public final HeartData[] newArray(int size) {
            return new HeartData[size];
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

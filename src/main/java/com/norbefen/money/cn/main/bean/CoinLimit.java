/*
 * One per-id entry that pairs an hour range with the time it was last shown. It arrives from JSON
 * through Gson and travels through Parcels. Only showTimeMillis can change after construction,
 * through its setter. The two extra entry points, a constructor taking a default mask and
 * copy$default, fill in omitted arguments: the constructor uses 0 for an omitted show time, and
 * copy$default keeps the source object's values for omitted fields.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;

public final class CoinLimit implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("id")
    private final String id;
    @SerializedName("start_hour")
    private final int startHour;
    @SerializedName("end_hour")
    private final int endHour;
    /**
     * JSON key "status" maps to this field. It is the only mutable field, and equals and hashCode
     * include it, so changing it on an instance already stored in a HashSet or used as a HashMap
     * key makes later lookups miss.
     */
    @SerializedName("status")
    private long showTimeMillis;

    public static final class Creator implements Parcelable.Creator<CoinLimit> {
        @Override // android.os.Parcelable.Creator
        public final CoinLimit createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // Reads in the same order that writeToParcel writes: String, int, int, long.
            // Reordering either side would misread the Parcel.
            return new CoinLimit(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readLong());
        }

        @Override // android.os.Parcelable.Creator
        public final CoinLimit[] newArray(int size) {
            return new CoinLimit[size];
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public CoinLimit(String id, int startHour, int endHour, long showTimeMillis) {
        // The id is checked before assignment because CoinLimitData.isShownToday matches entries
        // by calling id.equals on it.
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        this.id = id;
        this.startHour = startHour;
        this.endHour = endHour;
        this.showTimeMillis = showTimeMillis;
    }

    public final String getId() {
        return this.id;
    }

    public final int getStartHour() {
        return this.startHour;
    }

    public final int getEndHour() {
        return this.endHour;
    }

    /**
     * Bit 8 of defaultMask marks the show time as omitted, which becomes 0L. For example, mask 8
     * with any passed time yields showTimeMillis 0. Other bits are ignored here.
     */
    public CoinLimit(String id, int startHour, int endHour, long showTimeMillis, int defaultMask, DefaultConstructorMarker marker) {
        this(id, startHour, endHour, (defaultMask & 8) != 0 ? 0L : showTimeMillis);
    }

    public final void setShowTimeMillis(long showTimeMillis) {
        this.showTimeMillis = showTimeMillis;
    }

    public final long getShowTimeMillis() {
        return this.showTimeMillis;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.id + StringDecryptor.decode("") + this.startHour + StringDecryptor.decode("") + this.endHour + StringDecryptor.decode("") + this.showTimeMillis + ")";
    }

    /**
     * Each mask bit keeps the source value for one field: 1 for id, 2 for startHour, 4 for endHour
     * and 8 for showTimeMillis. For example, mask 5 keeps id and endHour and takes the passed
     * startHour and showTimeMillis.
     */
    public static CoinLimit copy$default(CoinLimit coinLimit, String id, int startHour, int endHour, long showTimeMillis, int defaultMask, Object marker) {
        if ((defaultMask & 1) != 0) {
            id = coinLimit.id;
        }
        if ((defaultMask & 2) != 0) {
            startHour = coinLimit.startHour;
        }
        if ((defaultMask & 4) != 0) {
            endHour = coinLimit.endHour;
        }
        if ((defaultMask & 8) != 0) {
            showTimeMillis = coinLimit.showTimeMillis;
        }
        return coinLimit.copy(id, startHour, endHour, showTimeMillis);
    }

    public final CoinLimit copy(String id, int startHour, int endHour, long showTimeMillis) {
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        return new CoinLimit(id, startHour, endHour, showTimeMillis);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoinLimit) && Preconditions2.objectsEqual(this.id, ((CoinLimit) obj).id) && this.startHour == ((CoinLimit) obj).startHour && this.endHour == ((CoinLimit) obj).endHour && this.showTimeMillis == ((CoinLimit) obj).showTimeMillis;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.id;
        // Combines the fields in id, startHour, endHour, showTimeMillis order with multiplier 31,
        // hashing the long through Long.hashCode so that its high bits also count.
        return ((((((str != null ? str.hashCode() : 0) * 31) + this.startHour) * 31) + this.endHour) * 31) + Long.hashCode(this.showTimeMillis);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        parcel.writeString(this.id);
        parcel.writeInt(this.startHour);
        parcel.writeInt(this.endHour);
        parcel.writeLong(this.showTimeMillis);
    }
}

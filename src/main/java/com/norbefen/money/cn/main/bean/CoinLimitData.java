/*
 * Wraps the list of CoinLimit entries under the JSON key "datas" and answers whether a given id
 * was already shown on the current calendar day. It is Parcelable: a count is written first, then
 * each CoinLimit in turn, and the Creator reads them back in the same way. isShownToday finds the
 * entry by id, and isSameDay compares its show time with the current clock.
 */
package com.norbefen.money.cn.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;
import app.telemetry.Logger8;

public final class CoinLimitData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    @SerializedName("datas")
    private final List<CoinLimit> datas;

    public static final class Creator implements Parcelable.Creator<CoinLimitData> {
        @Override // android.os.Parcelable.Creator
        public final CoinLimitData createFromParcel(Parcel parcel) {
            Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
            // The count written first by writeToParcel says how many CoinLimit records follow, and
            // each record is read by CoinLimit's own Creator.
            int readInt = parcel.readInt();
            ArrayList arrayList = new ArrayList(readInt);
            for (int i = 0; i != readInt; i++) {
                arrayList.add(CoinLimit.CREATOR.createFromParcel(parcel));
            }
            return new CoinLimitData(arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final CoinLimitData[] newArray(int size) {
            return new CoinLimitData[size];
        }
    }

    public final List<CoinLimit> getDatas() {
        return this.datas;
    }

    /**
     * Keeps the given list reference, so entries changed through CoinLimit.setShowTimeMillis on
     * that list show up here too.
     */
    public CoinLimitData(List<CoinLimit> list) {
        Preconditions2.checkNotNull(list, StringDecryptor.decode(""));
        this.datas = list;
    }

    /**
     * Only the first entry with a matching id is checked, and any later duplicates are ignored. An
     * unknown id returns false. An entry whose show time was never set (0) points to 1970, so it
     * counts as not shown today.
     */
    public final boolean isShownToday(String id) {
        Preconditions2.checkNotNull(id, StringDecryptor.decode(""));
        Logger8.debug(StringDecryptor.decode("") + this, new Object[0]);
        long currentTimeMillis = System.currentTimeMillis();
        for (CoinLimit coinLimit : this.datas) {
            if (id.equals(coinLimit.getId())) {
                boolean isSameDay = isSameDay(Long.valueOf(coinLimit.getShowTimeMillis()), Long.valueOf(currentTimeMillis));
                Logger8.debug(StringDecryptor.decode("") + isSameDay, new Object[0]);
                return isSameDay;
            }
        }
        return false;
    }

    /**
     * Both arguments are boxed from primitives in isShownToday, so the null branch only matters
     * for other callers.
     */
    private final boolean isSameDay(Long firstMillis, Long secondMillis) {
        if (firstMillis == null || secondMillis == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        Preconditions2.checkValueNotNull(calendar, StringDecryptor.decode(""));
        calendar.setTimeInMillis(firstMillis.longValue());
        Calendar otherCalendar = Calendar.getInstance();
        Preconditions2.checkValueNotNull(otherCalendar, StringDecryptor.decode(""));
        otherCalendar.setTimeInMillis(secondMillis.longValue());
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, read in the default time
        // zone. For example, 23:30 and 00:10 the next day differ in DAY_OF_MONTH and give false,
        // even though only forty minutes apart.
        if (calendar.get(1) == otherCalendar.get(1) && calendar.get(2) == otherCalendar.get(2) && calendar.get(5) == otherCalendar.get(5)) {
            return true;
        }
        return false;
    }

    public String toString() {
        return StringDecryptor.decode("") + this.datas + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CoinLimitData) && Preconditions2.objectsEqual(this.datas, ((CoinLimitData) obj).datas);
        }
        return true;
    }

    public int hashCode() {
        List<CoinLimit> list = this.datas;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.checkNotNull(parcel, StringDecryptor.decode(""));
        List<CoinLimit> list = this.datas;
        parcel.writeInt(list.size());
        for (CoinLimit coinLimit : list) {
            coinLimit.writeToParcel(parcel, 0);
        }
    }
}

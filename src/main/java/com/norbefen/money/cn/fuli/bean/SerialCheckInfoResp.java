/*
 * Models a check-in schedule response. Gson fills the five fields from the JSON keys in the
 * annotations, and the object can also be passed through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must use the same field order (tomorrow item, item count, items, total
 * days, today's day number, rule text), because a Parcel carries no field names. findTodayItem
 * links the list to todayDayNum by scanning for a matching day number. equals and hashCode both
 * cover all five fields.
 */
package com.norbefen.money.cn.fuli.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class SerialCheckInfoResp implements Parcelable {
    /**
     * Android looks up the unmarshalling code through this static field, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new SerialCheckInfoResp.Creator();
    @SerializedName("items")
    private final List<SerialCheckInfo> items;
    @SerializedName("rule_cnt")
    private final String ruleCnt;
    @SerializedName("today_day_num")
    private final int todayDayNum;
    @SerializedName("total_days")
    private int totalDays;
    @SerializedName("tomorrow_item")
    private final SerialCheckInfo tomorrowItem;

    public SerialCheckInfoResp(SerialCheckInfo tomorrowItem, List<SerialCheckInfo> items, int totalDays, int todayDayNum, String ruleCnt) {
        // The three reference arguments go to Preconditions2.requireNonNull, and writeToParcel
        // later dereferences tomorrowItem and items directly.
        Preconditions2.requireNonNull(tomorrowItem, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(items, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(ruleCnt, StringDecryptor.decode(""));
        this.tomorrowItem = tomorrowItem;
        this.items = items;
        this.totalDays = totalDays;
        this.todayDayNum = todayDayNum;
        this.ruleCnt = ruleCnt;
    }

    public final SerialCheckInfo getTomorrowItem() {
        return this.tomorrowItem;
    }

    public final List<SerialCheckInfo> getItems() {
        return this.items;
    }

    public final void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public final int getTotalDays() {
        return this.totalDays;
    }

    public final int getTodayDayNum() {
        return this.todayDayNum;
    }

    public final String getRuleCnt() {
        return this.ruleCnt;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.tomorrowItem + StringDecryptor.decode("") + this.items + StringDecryptor.decode("") + this.totalDays + StringDecryptor.decode("") + this.todayDayNum + StringDecryptor.decode("") + this.ruleCnt + StringDecryptor.decode("");
    }

    // Returns the item whose day number matches today's, or null if none does.
    public final SerialCheckInfo findTodayItem() {
        // Scans in list order, so when day numbers repeat, the first match wins, and an empty list
        // yields null.
        for (SerialCheckInfo info : this.items) {
            if (info.getDayNum() == this.todayDayNum) {
                return info;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialCheckInfoResp)) {
            return false;
        }
        SerialCheckInfoResp serialCheckInfoResp = (SerialCheckInfoResp) obj;
        return Preconditions2.areEqual(this.tomorrowItem, serialCheckInfoResp.tomorrowItem) && Preconditions2.areEqual(this.items, serialCheckInfoResp.items) && this.totalDays == serialCheckInfoResp.totalDays && this.todayDayNum == serialCheckInfoResp.todayDayNum && Preconditions2.areEqual((Object) this.ruleCnt, (Object) serialCheckInfoResp.ruleCnt);
    }

    @Override
    public int hashCode() {
        SerialCheckInfo serialCheckInfo = this.tomorrowItem;
        int i = 0;
        int hashCode = (serialCheckInfo != null ? serialCheckInfo.hashCode() : 0) * 31;
        List<SerialCheckInfo> list = this.items;
        // Uses the usual multiply-by-31 mixing in the order tomorrowItem, items, totalDays,
        // todayDayNum, ruleCnt, with each null reference counting as 0; for example, all
        // references null and both ints 0 gives 0.
        int hashCode2 = (((((hashCode + (list != null ? list.hashCode() : 0)) * 31) + this.totalDays) * 31) + this.todayDayNum) * 31;
        String str = this.ruleCnt;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Preconditions2.requireNonNull(parcel, StringDecryptor.decode(""));
        this.tomorrowItem.writeToParcel(parcel, 0);
        List<SerialCheckInfo> list = this.items;
        // The count is written before the elements so createFromParcel knows how many
        // SerialCheckInfo records to read back.
        parcel.writeInt(list.size());
        for (SerialCheckInfo info : list) {
            info.writeToParcel(parcel, 0);
        }
        parcel.writeInt(this.totalDays);
        parcel.writeInt(this.todayDayNum);
        parcel.writeString(this.ruleCnt);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Preconditions2.requireNonNull(parcel, StringDecryptor.decode(""));
            // Reading starts with tomorrowItem because writeToParcel writes it first.
            SerialCheckInfo serialCheckInfo = (SerialCheckInfo) SerialCheckInfo.CREATOR.createFromParcel(parcel);
            int readInt = parcel.readInt();
            // If a parcel holds a negative count, the ArrayList constructor throws
            // IllegalArgumentException before any item is read.
            ArrayList arrayList = new ArrayList(readInt);
            while (true) {
                // Post-decrement countdown: for a count of 3, remaining takes 3, 2 and 1 and an
                // item is read each time, then 0 ends the loop, so exactly count items are
                // consumed.
                int remaining = readInt;
                readInt--;
                if (remaining != 0) {
                    arrayList.add((SerialCheckInfo) SerialCheckInfo.CREATOR.createFromParcel(parcel));
                } else {
                    // Java evaluates arguments left to right, so the two readInt calls give
                    // totalDays and then todayDayNum, matching the write order, and ruleCnt is
                    // read last.
                    return new SerialCheckInfoResp(serialCheckInfo, arrayList, parcel.readInt(), parcel.readInt(), parcel.readString());
                }
            }
        }

        @Override
        public final Object[] newArray(int size) {
            return new SerialCheckInfoResp[size];
        }
    }
}

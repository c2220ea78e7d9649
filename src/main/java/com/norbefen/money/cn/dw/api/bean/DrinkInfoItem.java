/*
 * One drink slot in the activity list: an id, a DrinkPrizeInfo, a done flag and three time
 * strings, all filled by Gson. DrinkInfoResp finds slots by comparing getId with its
 * current_item_id. isPrizeKindMatch reaches through prize to test its kind. done_time has no
 * getter, but it still counts in equals and hashCode.
 */
package com.norbefen.money.cn.dw.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DrinkInfoItem {
    @SerializedName("id")
    private int id;
    @SerializedName("prize")
    private DrinkPrizeInfo  prize;
    @SerializedName("is_done")
    private boolean is_done;
    /**
     * Time values stay as raw strings; nothing here parses them.
     */
    @SerializedName("start_time")
    private String  start_time;
    @SerializedName("end_time")
    private String  end_time;
    @SerializedName("done_time")
    private String  done_time;

    public final int getId() {
        return id;
    }


    public final DrinkPrizeInfo getPrize() {
        return prize;
    }


    public final boolean isDone() {
        return is_done;
    }


    public final String getStartTime() {
        return start_time;
    }


    public final String getEndTime() {
        return end_time;
    }


    /**
     * Calls getPrizeKind on prize directly, so prize must be non-null when this is called.
     */
    public final boolean isPrizeKindMatch() {
        return Preconditions2.isEqual(StringDecryptor.decode(""), prize.getPrizeKind());
    }


    @Override
    public boolean equals(Object object) {
        // The identity case returns true; otherwise id, prize, is_done and all three time strings
        // must match.
        if (this != object) {
            if (object instanceof DrinkInfoItem) {
                DrinkInfoItem drinkInfoItem = (DrinkInfoItem) object;
                if (id == drinkInfoItem.id && Preconditions2.isEqual(prize, drinkInfoItem.prize) &&
                        is_done == drinkInfoItem.is_done && Preconditions2.isEqual(start_time,
                        drinkInfoItem.start_time) && Preconditions2.isEqual(end_time, drinkInfoItem.end_time)
                        && Preconditions2.isEqual(done_time, drinkInfoItem.done_time)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with a multiplier of 31, adding 1 or 0 for is_done and 0 for each null.
        // For example, id 2 with every other field null or false goes 62, 1922, 1922, 59582,
        // 1847042, 57258302.
        int hashCode = id * 31;
        DrinkPrizeInfo drinkPrizeInfo = prize;
        int drinkPrizeInfoHashCode = 0;
        if (drinkPrizeInfo != null) {
            drinkPrizeInfoHashCode = drinkPrizeInfo.hashCode();
        }
        hashCode = (hashCode + drinkPrizeInfoHashCode) * 31;
        hashCode += is_done ? 1 : 0;
        hashCode *= 31;
        String startTime = start_time;
        int startTimeHashCode = 0;
        if (startTime != null) {
            startTimeHashCode = startTime.hashCode();
        }
        hashCode += startTimeHashCode;
        hashCode *= 31;
        String endTime = end_time;
        int endTimeHashCode = 0;
        if (endTime != null) {
            endTimeHashCode = endTime.hashCode();
        }
        hashCode += endTimeHashCode;
        hashCode *= 31;
        String doneTime = done_time;
        int doneTimeHashCode = 0;
        if (doneTime != null) {
            doneTimeHashCode = doneTime.hashCode();
        }
        hashCode += doneTimeHashCode;
        return hashCode;
    }


    @Override
    public String toString() {
        return StringDecryptor.decode("") + id + StringDecryptor.decode("") + prize
                + StringDecryptor.decode("") +  is_done + StringDecryptor.decode("") + start_time + StringDecryptor.decode("") + end_time + StringDecryptor.decode("") + done_time +
                StringDecryptor.decode("");
    }
}

/*
 * Paging metadata read by Gson: "count" and "min_id" arrive as strings and "is_over" as a boolean.
 * Only isOver has a getter, but all three fields take part in equals and hashCode.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

/**
 * 分页信息
 */
public final class PaginationInfo {
    @SerializedName("count")
    private String count;
    /**
     * Held as a string, so equality compares the text and not the number: "07" and "7" are
     * different.
     */
    @SerializedName("min_id")
    private String minId;
    @SerializedName("is_over")
    private boolean isOver;

    public final boolean getIsOver() {
        return this.isOver;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaginationInfo) {
                PaginationInfo info = (PaginationInfo) other;
                if (Preconditions2.areEqual(this.count, info.count) && Preconditions2.areEqual(this.minId, info.minId) && this.isOver == info.isOver) {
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
        String  value = this.count;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.minId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        int overBit = this.isOver ? 1 : 0;

        // Example: count and minId both null with isOver true give (0 * 31 + 0) * 31 + 1 = 1.
        return result + (overBit != 0 ? 1 : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + this.count + StringDecryptor.decrypt("") + this.minId + StringDecryptor.decrypt("") + this.isOver + StringDecryptor.decrypt("");
    }
}

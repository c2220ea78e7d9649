/*
 * Wraps one page of fragment records returned by the server, holding pagination info and the
 * record list exactly as Gson parsed them. The getters hand back the stored references, and
 * equality and hashing compare both fields by value.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GetFragRecordsResp {
    @SerializedName("pagination")
    private PaginationInfo pagination;
    @SerializedName("records")
    private List<FragRecords> records;

    public final PaginationInfo getPagination() {
        return pagination;
    }

    public final List<FragRecords> getRecords() {
        // Returns the stored list itself, not a copy, so changes made through it are visible in
        // this object and change its hashCode.
        return records;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetFragRecordsResp)) return false;

        GetFragRecordsResp that = (GetFragRecordsResp) other;
        return Preconditions2.isEqual(pagination, that.pagination) &&
                Preconditions2.isEqual(records, that.records);
    }

    @Override
    public int hashCode() {
        int result = (pagination != null ? pagination.hashCode() : 0);
        // The list hash depends on its elements' hashCodes in order, so the same records in a
        // different order give a different result.
        result = 31 * result + (records != null ? records.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + pagination + StringDecryptor.decrypt("") + records + StringDecryptor.decrypt("");
    }
}

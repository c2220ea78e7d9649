/*
 * Describes one page request for fragment records, serialized by Gson as count and last_id. Both
 * fields are fixed in the constructor, and equality and hashing cover both of them.
 */
package com.norbefen.money.cn.fragtask.api.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class GetFragRecordsReq {
    @SerializedName("count")
    private final long count;
    /**
     * Boxed Long so that it can be null, unlike count.
     */
    @SerializedName("last_id")
    private final Long lastId;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GetFragRecordsReq)) return false;

        GetFragRecordsReq that = (GetFragRecordsReq) other;
        return count == that.count &&
                Preconditions2.isEqual(lastId, that.lastId);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(count);
        result = 31 * result + (lastId != null ? lastId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("") + count + StringDecryptor.decrypt("") + lastId + StringDecryptor.decrypt("");
    }

    /**
     * Neither argument is validated: count may be any long and lastId may be null.
     */
    public GetFragRecordsReq(long count, Long lastId) {
        this.count = count;
        this.lastId = lastId;
    }
}

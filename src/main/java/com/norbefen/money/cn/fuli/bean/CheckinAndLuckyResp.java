/*
 * Immutable Gson response wrapper that pairs a success flag with a payload of any type T, and
 * compares by both values.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CheckinAndLuckyResp<T> {

    @SerializedName("success")
    private final boolean success;

    /**
     * Gson fills T from the full type given when parsing, so callers must pass the parameterized
     * type to get a typed payload.
     */
    @SerializedName("data")
    private final T data;

    public CheckinAndLuckyResp(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final T getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CheckinAndLuckyResp)) return false;

        // The cast is raw and does not check the type argument, so responses with different T but
        // equal flag and data compare equal.
        CheckinAndLuckyResp that = (CheckinAndLuckyResp) o;

        if (success != that.success) return false;
        return Preconditions2.areEqual(data, that.data);
    }

    @Override
    public int hashCode() {
        // The flag maps to 1 or 0. For example, success true with null data gives 31*1+0=31.
        int result = (success ? 1 : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + success +
                StringDecryptor.decode("") + data +
                StringDecryptor.decode("");
    }
}

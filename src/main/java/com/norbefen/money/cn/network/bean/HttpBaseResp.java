/*
 * Generic wrapper for an API reply: Gson fills msg, error_code and a payload of type T, and
 * callers read them through the getters. The encrypt flag has no SerializedName annotation and no
 * accessor here, yet it still takes part in equals, hashCode and toString.
 */
package com.norbefen.money.cn.network.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HttpBaseResp<T> {

    @SerializedName("msg")
    private String msg;

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("data")
    private T data;

    /**
     * Defaults to false. Within this class, only equals, hashCode and toString read it.
     */
    private boolean encrypt;

    public final String getMsg() {
        return this.msg;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final T getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object o) {
        // Compares msg, errorCode, data and encrypt in that order and returns false at the first
        // mismatch. data is compared through Preconditions2.areEqual.
        if (this != o)
            if (o instanceof HttpBaseResp)
                if (Preconditions2.areEqual(this.msg, ((HttpBaseResp) o).msg))
                    if (this.errorCode == ((HttpBaseResp) o).errorCode)
                        if (Preconditions2.areEqual(this.data, ((HttpBaseResp) o).data))
                            if (this.encrypt == ((HttpBaseResp) o).encrypt)
                                return true;
                            else
                                return false;
                        else
                            return false;
                    else
                        return false;
                else
                    return false;
            else return false;
        else
            return true;

    }

    @Override
    public int hashCode() {
        String msg = this.msg;
        int result = ((msg != null ? msg.hashCode() : 0) * 31 + this.errorCode) * 31;
        T data = this.data;
        result = (result + (data != null ? data.hashCode() : 0)) * 31;
        // The flag adds 1 when true and 0 when false. For example, msg null, errorCode 3, data
        // null and encrypt true give ((0*31+3)*31+0)*31+1 = 2884.
        int encrypt = this.encrypt ? 1 : 0;
        return result + (encrypt != 0 ? 1 : encrypt);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.msg + StringDecryptor.decode("") + this.errorCode
                + StringDecryptor.decode("") + this.data + StringDecryptor.decode("") + this.encrypt
                + StringDecryptor.decode("");
    }
}

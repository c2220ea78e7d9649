/*
 * Response envelope that Gson fills from JSON: the data, error_code and msg keys map to the
 * annotated fields, and the generic data holds the payload. Three fields have getters, while
 * equals and hashCode both use all four fields, so equal objects hash alike.
 */
package com.fenririx.android.common.network.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class HttpBaseResp<T> {
    @SerializedName("data")
    private T data;
    /**
     * Has no getter; it takes part only in equals, hashCode and toString.
     */
    private boolean encrypt;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("msg")
    private String msg;

    public final String getMsg() {
        return this.msg;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final T getData() {
        return this.data;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HttpBaseResp) {
            HttpBaseResp httpBaseResp = (HttpBaseResp) obj;
            return Preconditions2.areEqual((Object) this.msg, (Object) httpBaseResp.msg) && this.errorCode == httpBaseResp.errorCode && Preconditions2.areEqual(this.data, httpBaseResp.data) && this.encrypt == httpBaseResp.encrypt;
        }
        return false;
    }

    /**
     * Combines the fields with multiplier 31, null as 0 and encrypt as 1 or 0; for example, null
     * msg, errorCode 5, null data and true give (5*31)*31+1 = 4806.
     */
    public int hashCode() {
        String str = this.msg;
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + this.errorCode;
        T t = this.data;
        int hashCode2 = ((hashCode * 31) + (t != null ? t.hashCode() : 0)) * 31;
        boolean encrypt = this.encrypt;
        return hashCode2 + (encrypt ? 1 : 0);
    }

    public String toString() {
        return StringDecryptor.decode("") + this.msg + StringDecryptor.decode("") + this.errorCode + StringDecryptor.decode("") + this.data + StringDecryptor.decode("") + this.encrypt + StringDecryptor.decode("");
    }
}

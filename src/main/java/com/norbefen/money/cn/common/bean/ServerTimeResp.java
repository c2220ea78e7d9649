/*
 * Holds a server time in milliseconds, read from the time_msec key and exposed through a getter,
 * with equality and hash based on that one long.
 */
package com.norbefen.money.cn.common.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class ServerTimeResp {
    @SerializedName("time_msec")
    private long timeMsec;

    public final long getTimeMsec() {
        return this.timeMsec;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ServerTimeResp) {
                ServerTimeResp other = (ServerTimeResp) object;
                if (this.timeMsec == other.timeMsec) {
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
        // Long.hashCode XORs the high and low 32-bit halves of the value, so values that differ
        // only in their upper bits can still collide.
        return Long.hashCode(this.timeMsec);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.timeMsec + StringDecryptor.decode("");
    }
}

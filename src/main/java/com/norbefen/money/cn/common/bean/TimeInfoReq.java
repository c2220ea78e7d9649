/*
 * A request body that carries only a seconds value under the ts_sec key, and it is compared and
 * hashed by that int alone.
 */
package com.norbefen.money.cn.common.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class TimeInfoReq {
    @SerializedName("ts_sec")
    private final int ts_sec;

    public TimeInfoReq(int ts_sec) {
        this.ts_sec = ts_sec;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof TimeInfoReq) {
                TimeInfoReq other = (TimeInfoReq) object;
                if (this.ts_sec == other.ts_sec) {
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
        // The int itself serves as the hash, so equal seconds give equal hashes with no extra
        // mixing.
        return this.ts_sec;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.ts_sec + StringDecryptor.decode("");
    }
}

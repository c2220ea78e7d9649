/*
 * Request body carrying one date string under the JSON key date_ymd, and nothing here checks its
 * format. The value is fixed at construction, and equals and hashCode both depend only on it, so
 * both stay stable.
 */
package com.norbefen.money.cn.fuli.bean;

import com.google.gson.annotations.SerializedName;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class SerialCheckinReq {
    @SerializedName("date_ymd")
    private final String dateYMD;

    public SerialCheckinReq(String dateYMD) {
        // The argument goes to Preconditions2.requireNonNull before being stored.
        Preconditions2.requireNonNull(dateYMD, StringDecryptor.decode(""));
        this.dateYMD = dateYMD;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerialCheckinReq)) {
            return false;
        }
        return Preconditions2.areEqual((Object) this.dateYMD, (Object) ((SerialCheckinReq) obj).dateYMD);
    }

    @Override
    public int hashCode() {
        String str = this.dateYMD;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.dateYMD + StringDecryptor.decode("");
    }
}

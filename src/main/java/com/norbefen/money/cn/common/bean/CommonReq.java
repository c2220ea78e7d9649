/*
 * Wraps one CommonSourceReq as an immutable request value, and its equality, hash and text form
 * all come from that single field.
 */
package com.norbefen.money.cn.common.bean;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CommonReq {
    private final CommonSourceReq source;

    public CommonReq(CommonSourceReq source) {
        Preconditions2.requireNonNull(source, StringDecryptor.decode(""));
        this.source = source;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CommonReq) {
                CommonReq other = (CommonReq) object;
                if (Preconditions2.equal(this.source, other.source)) {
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
        CommonSourceReq source = this.source;
        // The hash is the source's own hash, so two wrappers whose sources are equal also hash
        // alike; the null branch gives 0.
        return source != null ? source.hashCode() : 0;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.source + StringDecryptor.decode("");
    }
}

/*
 * Immutable request body holding one experiment-marks string, which Gson serializes under
 * "exp_marks". Equality, hash and text form depend only on that field.
 */
package com.norbefen.money.cn.lockscreen.bean;

import app.telemetry.Preconditions2;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;

public final class LSConfigReq {

    public LSConfigReq(String expMarks) {

        // Rejects null at construction, so any instance built here has a non-null expMarks. The
        // null branch in hashCode covers instances not built through this constructor.
        Preconditions2.checkNotNullParameter(expMarks, StringDecryptor.decode(""));
        this.expMarks = expMarks;
    }


    @SerializedName(value = "exp_marks")
    private final String expMarks;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LSConfigReq) {

                LSConfigReq req = (LSConfigReq) other;
                if (Preconditions2.areEqual((Object) this.expMarks, (Object) req.expMarks)) {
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
        String marks = this.expMarks;

        return marks != null ? marks.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The field sits between two decoded text pieces, a prefix and a suffix.
        sb.append(StringDecryptor.decode(""));
        sb.append(this.expMarks);
        sb.append(StringDecryptor.decode(""));
        return sb.toString();
    }

}

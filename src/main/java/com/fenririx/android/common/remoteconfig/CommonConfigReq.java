package com.fenririx.android.common.remoteconfig;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CommonConfigReq {
    @SerializedName("source")
    private final CommonConfigReqSource source;
    @SerializedName("key")
    private final String key;
    @SerializedName("group")
    private final int group;

    public CommonConfigReq(CommonConfigReqSource source, String key, int group) {
        Preconditions2.checkNotNullParameter(source, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(key, StringDecryptor.decode(""));
        this.source = source;
        this.key = key;
        this.group = group;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.source + StringDecryptor.decode("") + this.key + StringDecryptor.decode("") + this.group + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommonConfigReq) {
                CommonConfigReq otherReq = (CommonConfigReq) other;
                if (Preconditions2.areEqual(this.source, otherReq.source) && Preconditions2.areEqual(this.key, otherReq.key)) {
                    boolean sameGroup;
                    if (this.group == otherReq.group) {
                        sameGroup = true;
                    } else {
                        sameGroup = false;
                    }

                    if (sameGroup) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        CommonConfigReqSource sourceRef = this.source;
        int keyHash = 0;
        int sourceHash;
        if (sourceRef != null) {
            sourceHash = sourceRef.hashCode();
        } else {
            sourceHash = 0;
        }

        byte multiplier = 31;
        int partial = sourceHash * multiplier;
        String keyRef = this.key;
        if (keyRef != null) {
            keyHash = keyRef.hashCode();
        }

        return (partial + keyHash) * multiplier + this.group;
    }
}

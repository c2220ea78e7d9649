package com.fenririx.android.common.remoteconfig;

import com.google.gson.annotations.SerializedName;

import app.telemetry.StringDecryptor;
import app.telemetry.Preconditions2;

public final class CommonConfigReqSource {
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("version")
    private final String version;

    public CommonConfigReqSource(String appName, String version) {
        Preconditions2.checkNotNullParameter(appName, StringDecryptor.decode(""));
        Preconditions2.checkNotNullParameter(version, StringDecryptor.decode(""));
        this.appName = appName;
        this.version = version;
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.appName + StringDecryptor.decode("") + this.version + StringDecryptor.decode("");
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CommonConfigReqSource) {
                CommonConfigReqSource otherSource = (CommonConfigReqSource) other;
                if (Preconditions2.areEqual(this.appName, otherSource.appName) && Preconditions2.areEqual(this.version, otherSource.version)) {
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
        String appNameRef = this.appName;
        int versionHash = 0;
        int appNameHash;
        if (appNameRef != null) {
            appNameHash = appNameRef.hashCode();
        } else {
            appNameHash = 0;
        }

        byte multiplier = 31;
        int partial = appNameHash * multiplier;
        String versionRef = this.version;
        if (versionRef != null) {
            versionHash = versionRef.hashCode();
        }

        return partial + versionHash;
    }
}

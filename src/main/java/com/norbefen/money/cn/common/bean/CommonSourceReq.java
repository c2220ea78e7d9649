/*
 * Carries an app name and a version string, which Gson maps to the keys app_name and version, and
 * offers a static factory for a default instance. Equality checks both fields through
 * Preconditions2.equal, and the hash combines the same two fields, so the two agree and CommonReq
 * can build its own equality on them.
 */
package com.norbefen.money.cn.common.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CommonSourceReq {
    public static final Companion Companion = new Companion(null);

    public static CommonSourceReq createDefault() {
        // The static method forwards to the shared Companion instance, so both entry points give
        // the same default.
        return Companion.createDefault();
    }
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("version")
    private final String version;

    public CommonSourceReq(String appName, String version) {
        Preconditions2.requireNonNull(appName, StringDecryptor.decode(""));
        Preconditions2.requireNonNull(version, StringDecryptor.decode(""));
        this.appName = appName;
        this.version = version;
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CommonSourceReq) {
                CommonSourceReq other = (CommonSourceReq) object;
                if (Preconditions2.equal(this.appName, other.appName) && Preconditions2.equal(this.version, other.version)) {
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
        String appName = this.appName;
        // The hash is appName's hash times 31 plus version's hash; for example, hashes of 2 and 5
        // give 2*31+5 = 67, and a null field counts as 0.
        int result = (appName != null ? appName.hashCode() : 0) * 31;
        String version = this.version;
        return result + (version != null ? version.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringDecryptor.decode("") + this.appName + StringDecryptor.decode("") + this.version + StringDecryptor.decode("");
    }

    public static final class Companion {
        private Companion() {
        }

        // Synthetic-style constructor; the marker argument is ignored.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final CommonSourceReq createDefault() {
            // The default version is the string "100", made from the int by String.valueOf.
            return new CommonSourceReq(StringDecryptor.decode(""), String.valueOf(100));
        }
    }
}

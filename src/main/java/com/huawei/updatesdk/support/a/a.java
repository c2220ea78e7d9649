/*
 * Builds and caches an identity string for the running app from its package name, its version name
 * and a system property value, falling back to a fixed default when the property is blank.
 */
package com.huawei.updatesdk.support.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import app.telemetry.StringDecryptor;

import com.huawei.updatesdk.sdk.base.util.log.core.Logger;
import com.huawei.updatesdk.sdk.service.network.NetworkManager;
import com.huawei.updatesdk.sdk.util.StringUtils2;

public final class a {

    private static final String a_10 = a.class.getSimpleName();

    /**
     * Cached result of b(). It stays null until a build succeeds, so a failed lookup is retried on
     * the next call.
     */
    private static String b = null;

    private a() {
    }

    public static String a() {
        return StringDecryptor.decode("");
    }

    private static void a(String reqIdentity) {
        b = reqIdentity;
    }

    public static String b() {
        if (b != null) {
            return b;
        }
        try {
            String packageIdentity = NetworkManager.getInstance().getContext().getPackageName();
            PackageInfo info = NetworkManager.getInstance().getContext().getPackageManager()
                .getPackageInfo(NetworkManager.getInstance().getContext().getPackageName(), 0);
            if (info != null) {
                // The version is appended with no separator, so package com.example.app at version
                // 2.1 yields com.example.app2.1.
                packageIdentity += info.versionName;
            }
            String systemValue = SystemProperties.get(StringDecryptor.decode(""), "");
            String defaultValue = StringDecryptor.decode("");
            systemValue = StringUtils2.isBlank(systemValue) ? defaultValue : systemValue;
            a(packageIdentity + StringDecryptor.decode("") + systemValue);
            return b;
        } catch (PackageManager.NameNotFoundException ex) {
            // The cache is left unset here and the method returns null.
            Logger.error(a_10, StringDecryptor.decode("") + ex.toString());
        }
        return null;
    }
}

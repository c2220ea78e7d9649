package com.huawei.updatesdk.support.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemProperties;

import app.telemetry.StringDecryptor;

import com.huawei.updatesdk.sdk.util.e;

public final class a {

    private static final String a_10 = a.class.getSimpleName();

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
            String packageIdentity = com.huawei.updatesdk.sdk.service.a.a.a().b().getPackageName();
            PackageInfo info = com.huawei.updatesdk.sdk.service.a.a.a().b().getPackageManager()
                .getPackageInfo(com.huawei.updatesdk.sdk.service.a.a.a().b().getPackageName(), 0);
            if (info != null) {
                packageIdentity += info.versionName;
            }
            String systemValue = SystemProperties.get(StringDecryptor.decode(""), "");
            String defaultValue = StringDecryptor.decode("");
            systemValue = e.a(systemValue) ? defaultValue : systemValue;
            a(packageIdentity + StringDecryptor.decode("") + systemValue);
            return b;
        } catch (PackageManager.NameNotFoundException ex) {
            com.huawei.updatesdk.sdk.a.c.a.a.a.d(a_10, StringDecryptor.decode("") + ex.toString());
        }
        return null;
    }
}

/*
 * Two static accessors with no state, each returning a fixed string produced by
 * StringDecryptor.decode.
 */
package com.huawei.hianalytics.f.a;

import app.telemetry.StringDecryptor;

public class a extends com.huawei.hianalytics.global.a {

    public static String a() {
        return StringDecryptor.decode("");
    }


    public static String b() {
        return StringDecryptor.decode("");
    }

}

/*
 * Supplies one decoded constant string that e.a() mixes into its byte result.
 */
package com.huawei.hms.support.api.push.b.b;

import app.telemetry.StringDecryptor;

public class b {
    public static String a() {
        return StringDecryptor.decode("");
    }
}

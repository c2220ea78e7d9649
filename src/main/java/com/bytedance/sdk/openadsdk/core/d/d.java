/*
 * Six public flags, all true unless a caller changes them; toString places them in order a to f
 * between decoded text pieces and closes with a brace.
 */
package com.bytedance.sdk.openadsdk.core.d;

import app.telemetry.StringDecryptor;

public class d {
    public boolean a = true;

    public boolean b = true;
    public boolean c = true;
    public boolean d = true;
    public boolean e = true;
    public boolean f = true;

    @Override
    public String toString() {
        return StringDecryptor.decode("")
                + a + StringDecryptor.decode("")
                + b + StringDecryptor.decode("")
                + c + StringDecryptor.decode("")
                + d + StringDecryptor.decode("")
                + e + StringDecryptor.decode("")
                + f + "}";
    }
}

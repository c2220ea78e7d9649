/*
 * Checked exception whose message is the given description followed by a fixed suffix; the second
 * constructor also keeps the cause.
 */
package com.daltedex.ads.naga.internal;

import app.telemetry.StringDecryptor;

public class AdException2 extends Exception {

    public AdException2(String desc) {
        super(desc + StringDecryptor.decode(""));
    }

    public AdException2(String desc, Throwable throwable) {
        super(desc + StringDecryptor.decode(""), throwable);
    }
}

/*
 * Exception carrying a numeric error code and a message, each kept in a final field and read back
 * through its getter.
 */
package com.fenririx.android.common.network;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public class ApiException extends Exception {

    private final int errorCode;

    private final String msg;

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getMsg() {
        return this.msg;
    }

    public ApiException(int errorCode, String msg) {
        // Java requires super to run first, so the exception text is built before msg reaches the
        // null check.
        super(StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + msg + " ");
        Preconditions2.checkNotNull(msg, StringDecryptor.decode(""));
        this.errorCode = errorCode;
        this.msg = msg;
    }
}

/*
 * A checked exception that carries a numeric error code and a message. At construction, both are
 * also folded into the exception's own message text.
 */
package com.norbefen.money.cn.network;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public class ApiException extends Exception {

    private final String msg;
    private final int errorCode;

    public final String getMsg() {
        return this.msg;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public ApiException(int errorCode, String msg) {
        // super must be the first statement, so the combined text is built from errorCode and msg
        // before the parameter check below runs.
        super(StringDecryptor.decode("") + errorCode + StringDecryptor.decode("") + msg + ' ');
        Preconditions2.checkParameterIsNotNull(msg, StringDecryptor.decode(""));
        this.errorCode = errorCode;
        this.msg = msg;
    }
}

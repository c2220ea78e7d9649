/*
 * An ApiException for a missing parameter. The error code is fixed at -100 and the parameter name
 * becomes the message.
 */
package com.norbefen.money.cn.network;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class NullParamException extends ApiException {

    public NullParamException(String paramName) {
        super(-100, paramName);
        Preconditions2.checkParameterIsNotNull(paramName, StringDecryptor.decode("CBYG"));
    }
}

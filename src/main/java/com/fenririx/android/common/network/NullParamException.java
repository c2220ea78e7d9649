/*
 * Specialises ApiException with the fixed error code -100, so callers pass only the message.
 */
package com.fenririx.android.common.network;

import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class NullParamException extends ApiException {
    public NullParamException(String str) {
        super(-100, str);
        Preconditions2.checkNotNull(str, StringDecryptor.decode("CBYG"));
    }
}

/*
 * Supplies one fixed string through a single static accessor.
 */
package com.huawei.hms.support.api.push.utils.common.base;

import app.telemetry.StringDecryptor;

public class PushConstants {
    public static String getValue() {
        return StringDecryptor.decode("");
    }
}

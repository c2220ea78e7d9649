/*
 * Holds the DEFAULT URL type's ordinal and a one-entry array with a decoded name, both visible
 * only within the settings package.
 */
package com.huawei.updatesdk.service.settings;

import app.telemetry.StringDecryptor;

/**
 * 常量定义
 */
public class Constants {

    static final int defaultOrdinal = UrlProvider.UrlType.DEFAULT.ordinal();
    static final String[] defaultNames = new String[] {
            StringDecryptor.decode("")};
}

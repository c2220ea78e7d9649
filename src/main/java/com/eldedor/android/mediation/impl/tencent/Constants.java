/*
 * Holds fixed settings for this package: a disabled flag, three decoded keys, a null fallback URL
 * and an image width cap of 640.
 */
package com.eldedor.android.mediation.impl.tencent;

import app.telemetry.StringDecryptor;

public final class Constants {

    public static final boolean enabled = false;

    public static final String appKey = StringDecryptor.decode("");
    public static final String placementKey = StringDecryptor.decode("");
    public static final String tagKey = StringDecryptor.decode("");

    public static final String fallbackUrl = null;

    public static final int maxImageWidth = 640;

}

/*
 * Constants for this package: a debug flag set to false, an int set to 640, three keys decoded
 * when the class initializes, and a null placeholder.
 */
package com.eldedor.android.mediation.impl.toutiao;

import app.telemetry.StringDecryptor;

public final class TTConstants
{
    public static final boolean DEBUG = false;
    public static final int IMAGE_WIDTH = 640;
    public static final String KEY_PRIMARY = StringDecryptor.decode("");
    public static final String KEY_SECONDARY = StringDecryptor.decode("");
    public static final String KEY_TERTIARY = StringDecryptor.decode("");

    public static final String PLACEHOLDER = null;
}

/*
 * Shared constants for the Naga code: debug off, no default placement, a default width of 640, and
 * three key strings.
 */
package com.eldedor.android.mediation.impl.naga;

import app.telemetry.StringDecryptor;

public final class NagaConstants {
    public static final boolean DEBUG_MODE = false;
    
    public static final String DEFAULT_PLACEMENT = null;
    public static final int DEFAULT_WIDTH = 640;
    
    public static final String KEY_PRIMARY = StringDecryptor.decrypt("");
    public static final String KEY_SECONDARY = StringDecryptor.decrypt("");
    public static final String KEY_TERTIARY = StringDecryptor.decrypt("");
}

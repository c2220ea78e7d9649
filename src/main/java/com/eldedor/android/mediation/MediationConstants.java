package com.eldedor.android.mediation;

import app.telemetry.StringDecryptor;

public final class MediationConstants {
    public static final boolean DEBUG = false;
    public static final String TAG = StringDecryptor.decode("");
    public static final String SDK_NAME = StringDecryptor.decode("");
    public static final String BASE_URL = StringDecryptor.decode("");
    public static final int MAX_SIZE = 640;

    public static final String DEFAULT_KEY = null;
}

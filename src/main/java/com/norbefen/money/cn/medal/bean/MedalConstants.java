/*
 * Gathers the medal status strings and medal nature strings as public constants, each produced by
 * StringDecryptor.decode when the class is initialised.
 */
package com.norbefen.money.cn.medal.bean;

import app.telemetry.StringDecryptor;

public final class MedalConstants {
    public static final String REACHED = StringDecryptor.decode("");
    public static final String UNREACHED = StringDecryptor.decode("");
    public static final String NATURE_STEP_SINGLE_DAY = StringDecryptor.decode("");
    public static final String NATURE_STEP_TOTAL = StringDecryptor.decode("");
    public static final String NATURE_SHARE_CHECKIN = StringDecryptor.decode("");
    public static final String NATURE_GET_COIN = StringDecryptor.decode("");
    public static final String NATURE_PLAY_WHEEL = StringDecryptor.decode("");
    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final MedalConstants INSTANCE = new MedalConstants();

    private MedalConstants() {
    }
}

/*
 * Subtype of BannerInfo with type constants set once from StringDecryptor at class load, plus
 * private per-banner fields for text, a background resource, a threshold and a current value read
 * through a function.
 */
package com.norbefen.money.cn.fuli.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.telemetry.StringDecryptor;

public final class FuliHotBannerInfo extends BannerInfo {

    public static final String TYPE_STEP_INSURANCE;
    public static final String TYPE_LUCKY_WHEEL;
    public static final String TYPE_SCRATCH_CARD;

    static {
        TYPE_STEP_INSURANCE = StringDecryptor.decode("");
        TYPE_LUCKY_WHEEL = StringDecryptor.decode("");
        TYPE_SCRATCH_CARD = StringDecryptor.decode("");
    }

    public static final Companion Companion = new Companion(null);

    private String type;
    private CharSequence description;
    private String btnText;
    private int bgResId;
    private Function0<Integer> currentValue;
    private CharSequence title;
    private int threshold;

    public static final class Companion {

        private Companion() {
        }

        /**
         * Takes a marker argument, ignores it and delegates to the private constructor; the static
         * Companion field is built this way with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

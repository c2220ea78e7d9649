/*
 * Banner record extending BaseBean with four private string fields and a stateless Companion
 * holder. The type constant is decoded once, when the class is initialised.
 */
package com.norbefen.money.cn.fuli.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class WebBannerInfo extends BaseBean {
    public static final Companion Companion = new Companion(null);
    public static final String TYPE_DISEASE_PINGAN_HEALTH = StringDecryptor.decode("");
    private String clickUrl;
    private String imgUrl;
    private String title;
    private String type;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

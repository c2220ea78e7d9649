/*
 * Extends BaseEntry with an image address and a type string, plus two type constants whose text is
 * decoded when the class loads; the nested Companion has no members beyond its constructors.
 */
package com.norbefen.money.cn.main.bean;

import app.telemetry.BaseEntry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class OperateEntry extends BaseEntry {

    public static final String TYPE_LUCKY = StringDecryptor.decode("");
    public static final String TYPE_STEP_GAME = StringDecryptor.decode("");

    public static final Companion Companion = new Companion(null);

    private String imgUrl;

    private String type;


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Home-page share view that only inflates its layout into itself and has no behaviour of its own.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 主页分享View
 */
public final class MainShareView extends LinearLayout {

    /**
     * Bit 4 of mask marks the style argument as left out and forces it to 0; the two-argument
     * constructor always passes mask 4.
     */
    public MainShareView(Context context, AttributeSet attributeSet, int i, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, attributeSet, (mask & 4) != 0 ? 0 : i);
    }

    public MainShareView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MainShareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        View.inflate(context, R.layout.view_main_share_august, this);
    }

}

/*
 * LinearLayout that bounces itself with a CoinBounceAnimator while it is attached to a window.
 * Attaching starts the bounce with an argument of 1000, and detaching stops it. The animation's
 * lifetime follows window attachment alone, because the class has no public controls.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.telemetry.CoinBounceAnimator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class DollySerialCheckInView extends LinearLayout {
    private final CoinBounceAnimator checkInHelper = new CoinBounceAnimator();

    // 按掩码位决定是否使用默认参数
    public DollySerialCheckInView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and attached again starts the bounce
        // again.
        this.checkInHelper.startBounce((View) this, 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the start in onAttachedToWindow, so each attach/detach cycle makes one start
        // call and one stop call.
        this.checkInHelper.stopBounce();
    }

    public DollySerialCheckInView(Context context) {
        this(context, null, 0, 6, null);
    }

    public DollySerialCheckInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DollySerialCheckInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }

}

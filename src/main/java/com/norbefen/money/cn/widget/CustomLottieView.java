/*
 * Lottie animation view that picks software rendering when the device runs API level 24 and
 * records that choice in skipHardWare. startPlay and releaseAnimation pass straight through to the
 * base view's play and cancel calls.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

/**
 * 在 API 24 上改用软件渲染
 */
public final class CustomLottieView extends LottieAnimationView {
    private final boolean skipHardWare;

    // 按掩码位决定是否使用默认参数
    public CustomLottieView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final boolean getSkipHardWare() {
        return this.skipHardWare;
    }

    public CustomLottieView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CustomLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CustomLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
        // The test is for exact equality, so only level 24 changes render mode; every other level
        // keeps the default.
        boolean skip = Build.VERSION.SDK_INT == 24;
        this.skipHardWare = skip;
        if (skip) {
            setRenderMode(RenderMode.SOFTWARE);
        }
    }

    public final void startPlay() {
        playAnimation();
    }

    public final void releaseAnimation() {
        // Only calls cancelAnimation on the base view.
        cancelAnimation();
    }

}

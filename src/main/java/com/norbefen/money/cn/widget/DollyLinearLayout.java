/*
 * LinearLayout that runs a BounceAnimator on itself, governed by the autoStart flag. Attaching to
 * a window starts the animation when autoStart is true, and detaching always cancels it.
 * setAutoStart starts or stops the animation at once. findCachedViewById keeps findViewById
 * results in a map that is created on first use.
 */
package com.norbefen.money.cn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.telemetry.BounceAnimator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public class DollyLinearLayout extends LinearLayout {
    private final BounceAnimator dollyHelper = new BounceAnimator();
    /**
     * Defaults to true, so the animation starts on the first attach unless the caller turns it off
     * before then.
     */
    private boolean autoStart = true;
    private HashMap viewCache;

    public final boolean getAutoStart() {
        return this.autoStart;
    }

    public final void setAutoStart(boolean autoStart) {
        // Takes effect right away, even when the view is not attached. startAnimating does nothing
        // while the helper reports that it is running.
        if (autoStart) {
            startAnimating();
        } else {
            stopAnimating();
        }
        // Stored after the start or stop, so the next attach follows the new value.
        this.autoStart = autoStart;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getAutoStart()) {
            // Calls the helper directly instead of startAnimating, so this start skips the
            // isRunning check.
            this.dollyHelper.startAnimation((View) this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.dollyHelper.cancelAnimation();
    }

    public final void startAnimating() {
        if (!this.dollyHelper.isRunning()) {
            this.dollyHelper.startAnimation((View) this);
        }
    }

    public final void stopAnimating() {
        this.dollyHelper.cancelAnimation();
    }

    public final void pauseAnimating() {
        // Uses finishAnimation, whereas stopAnimating and detach use cancelAnimation.
        this.dollyHelper.finishAnimation();
    }

    // 按掩码位决定是否使用默认参数
    public DollyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DollyLinearLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public DollyLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public DollyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decode("BgoPQABATA=="));
    }


    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            // A null result is stored as well, but get returns null for it too, so a missing id is
            // looked up again on every call. A view that has been found is returned from the map
            // afterwards without a new lookup.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}

/*
 * Shows a loading indicator inflated from its own layout and also switches its own visibility.
 * resume makes the view visible and starts a new endless rotation of the image, and pause hides
 * the view with GONE and clears the animation. The constructors use the same defaults-mask pattern
 * as the other loading view.
 */
package com.norbefen.money.cn.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbefen.money.cn.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Pausable;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CommonAdLoadingView extends FrameLayout implements Pausable {
    private final ImageView loadingImage;

    // Default-arguments bridge: bit 2 defaults attrs, bit 4 defaults defStyleAttr
    public CommonAdLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // one-argument constructor sends 6 and the two-argument one sends 4.
        this(context, (((defaultsMask & 2) != 0) ? null : attrs), (((defaultsMask & 4) != 0) ? 0 : defStyleAttr));
    }

    @Override
    public void resume() {
        // A new animation is built on each resume and not stored. It turns on a centre pivot, 1000
        // ms per turn, at linear speed, repeating until it is cleared.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        setVisibility(View.VISIBLE);
        this.loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void pause() {
        // GONE also takes the view out of layout, so the views around it reflow while it is
        // paused.
        setVisibility(View.GONE);
        this.loadingImage.clearAnimation();
    }

    public CommonAdLoadingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CommonAdLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public CommonAdLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode(""));
        // The layout is inflated with this view as parent, so its views become children of this
        // FrameLayout and findViewById below can reach the image.
        View.inflate(context, R.layout.view_common_ad_loading, this);
        View view = findViewById(R.id.img_ad_loading);
        Preconditions2.checkNotNullExpressionValue(view, StringDecryptor.decode(""));
        this.loadingImage = (ImageView) view;
    }
}

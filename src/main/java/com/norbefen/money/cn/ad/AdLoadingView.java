/*
 * Shows a loading indicator by inflating a layout into this FrameLayout and spinning its image.
 * resume starts one shared endless rotation and pause clears it. The shorter constructors pass a
 * defaults mask to the five-argument constructor, which replaces the skipped arguments with null
 * and 0 before calling the three-argument constructor that does the setup.
 */
package com.norbefen.money.cn.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public final class AdLoadingView extends FrameLayout implements Pausable {
    private final ImageView loadingImage;
    /**
     * This is built once in the constructor and reused by every resume, so repeated resume calls
     * restart the same animation object.
     */
    private final Animation spinAnimation;

    // Default-arguments bridge: bit 2 defaults attrs, bit 4 defaults defStyleAttr
    public AdLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask,
            DefaultConstructorMarker marker) {
        // Example: mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0. Mask 4
        // keeps attrs and zeroes only defStyleAttr.
        this(context, (((defaultsMask & 2) != 0) ? null : attrs), (((defaultsMask & 4) != 0) ? 0 : defStyleAttr));
    }

    @Override
    public void resume() {
        this.loadingImage.startAnimation(this.spinAnimation);
    }

    @Override
    public void pause() {
        // This only stops the rotation. Visibility is left as it is.
        this.loadingImage.clearAnimation();
    }

    public AdLoadingView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public AdLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public AdLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter((Object) context, StringDecryptor.decode(""));
        View.inflate(context, R.layout.view_ad_loading, (ViewGroup) this);
        View view = findViewById(R.id.img_ad_loading);
        Preconditions2.checkNotNullExpressionValue(view,
                StringDecryptor.decode(""));
        this.loadingImage = (ImageView) view;
        // Type 1 is Animation.RELATIVE_TO_SELF, so 0.5f puts the pivot at the image's centre. One
        // full turn takes 1000 ms at constant speed, and a repeat count of -1 (Animation.INFINITE)
        // keeps it going until pause clears it.
        this.spinAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        this.spinAnimation.setDuration(1000);
        this.spinAnimation.setInterpolator(new LinearInterpolator());
        this.spinAnimation.setRepeatCount(-1);
    }
}

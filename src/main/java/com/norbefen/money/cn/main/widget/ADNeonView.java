/*
 * Custom ConstraintLayout that inflates an ad container with a Lottie neon animation behind it.
 * Two boolean attributes read at construction choose the container's background and set a flag
 * exposed through getAttrFlag. Each size change rescales the animation from the view's width,
 * loads it and starts it again, and detaching releases it. Child views are found through a
 * per-instance id cache that is never cleared.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.CustomLottieView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Logger8;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.UnitUtils;

public final class ADNeonView extends ConstraintLayout {

    private HashMap _$_findViewCache;
    /**
     * Read from styleable index 0; in this class it is only exposed through getAttrFlag.
     */
    private boolean attrFlag;
    private boolean transparentBackground;

    private final void initAttributes(Context context, AttributeSet attributeSet) {
        // Attaching to this layout makes the inflated children its descendants, so the lookups
        // below can find ad_view.
        LayoutInflater.from(context).inflate(R.layout.view_neon_ad_view, this, true);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ADNeonView);
        // Index 1 is the background flag and index 0 the other flag; both default to false when
        // the attribute is unset.
        boolean transparent = obtainStyledAttributes != null ? obtainStyledAttributes.getBoolean(1, false) : false;
        this.attrFlag = obtainStyledAttributes != null ? obtainStyledAttributes.getBoolean(0, false) : false;
        this.transparentBackground = transparent;
        obtainStyledAttributes.recycle();
        // A true flag gives ad_view a transparent background, otherwise it gets bg_common_dialog.
        if (transparent) {
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.ad_view);
            if (frameLayout != null) {
                frameLayout.setBackgroundResource(android.R.color.transparent);
                return;
            }
            return;
        }
        FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(R.id.ad_view);
        if (frameLayout2 != null) {
            frameLayout2.setBackgroundResource(R.drawable.bg_common_dialog);
        }
    }

    public final boolean isTransparentBackground() {
        return this.transparentBackground;
    }

    public final boolean getAttrFlag() {
        return this.attrFlag;
    }

    /**
     * Returns the ad_view FrameLayout as a ViewGroup, or null if the layout lacks it.
     */
    public final ViewGroup getAdView() {
        return (FrameLayout) _$_findCachedViewById(R.id.ad_view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float f;
        super.onSizeChanged(w, h, oldw, oldh);
        Logger8.log(StringDecryptor.decode("") + w + StringDecryptor.decode("") + h, new Object[0]);
        CustomLottieView customLottieView = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
        Integer num = null;
        // Width used only for the check below: the neon view's measured width, or this view's own
        // measured width when the neon view is missing.
        Integer valueOf = customLottieView != null ? Integer.valueOf(customLottieView.getMeasuredWidth()) : null;
        if (valueOf != null) {
            num = Integer.valueOf(valueOf.intValue());
        }
        if (num == null) {
            num = Integer.valueOf(getMeasuredWidth());
        }
        // A positive width scales the animation by this view's width, not the neon view's; for
        // example a width that converts to 360 dp gives 360 / 900 = 0.4.
        if (num.intValue() > 0) {
            Logger8.log(StringDecryptor.decode("") + valueOf + StringDecryptor.decode("") + getMeasuredWidth(), new Object[0]);
            Integer valueOf2 = Integer.valueOf(getMeasuredWidth());
            Context context = getContext();
            Preconditions2.checkNotNull(context, StringDecryptor.decode(""));
            // Scale the neon animation by the view width in dp over 900.
            f = UnitUtils.pxToDp(context, (float) valueOf2.intValue()) / 900.0f;
            String decode = StringDecryptor.decode("");
            String decode2 = StringDecryptor.decode("");
            Context context2 = getContext();
            Preconditions2.checkNotNull(context2, StringDecryptor.decode(""));
            Logger8.log(decode + f + decode2 + UnitUtils.pxToDp(context2, (float) valueOf2.intValue()), new Object[0]);
            CustomLottieView customLottieView2 = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
            Preconditions2.checkNotNull(customLottieView2, StringDecryptor.decode(""));
            customLottieView2.setScale(f);
        } else {
            // When the width checked above is zero or less, a fixed scale of 0.35555 is used
            // instead.
            CustomLottieView customLottieView3 = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
            Preconditions2.checkNotNull(customLottieView3, StringDecryptor.decode(""));
            customLottieView3.setScale(0.35555f);
            String decode3 = StringDecryptor.decode("");
            CustomLottieView customLottieView4 = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
            Preconditions2.checkNotNull(customLottieView4, StringDecryptor.decode(""));
            Logger8.log(decode3 + customLottieView4.getScale(), new Object[0]);
        }
        // Runs on every size change, so each resize loads banner_ads_bg again and calls startPlay
        // at the new scale.
        CustomLottieView customLottieView5 = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
        if (customLottieView5 != null) {
            customLottieView5.setAnimation(R.raw.banner_ads_bg);
        }
        CustomLottieView customLottieView6 = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
        if (customLottieView6 != null) {
            customLottieView6.startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the animation loaded in onSizeChanged.
        CustomLottieView customLottieView = (CustomLottieView) _$_findCachedViewById(R.id.iv_neon);
        if (customLottieView != null) {
            customLottieView.releaseAnimation();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // Hits return the stored view; a stored null counts as a miss and searches again.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Searches this view's own hierarchy, unlike the fragment lookups that go through getView.
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // Bits in mask select the default value for the attribute set (2) and the style attribute (4).
    public ADNeonView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ADNeonView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the attribute set and replaces defStyleAttr with 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public ADNeonView(Context context) {
        // Mask 6 is 2 | 4, so both the attribute set and defStyleAttr take their defaults, null
        // and 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public ADNeonView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Every other constructor chains here, so the layout is inflated and attributes read
        // exactly once per instance whichever constructor is used.
        initAttributes(context, attributeSet);
    }
}

/*
 * Loading overlay for web pages that inflates its own layout when constructed. showLoading and
 * hideLoading toggle its visibility and start or cancel the animation view inside it. That
 * animation view is found through a per-instance id cache, so once it has been found, repeated
 * show and hide calls reuse the cached view.
 */
package com.norbefen.money.cn.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.CustomLottieView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class CommonWebLoadingView extends ConstraintLayout {

    private HashMap viewCache;

    public void showLoading() {
        // 0 is View.VISIBLE, so the overlay becomes visible before the animation starts.
        setVisibility(0);
        CustomLottieView customLottieView = (CustomLottieView)findCachedView(R.id.lottie_loading);
        // The null check covers a layout that has no view with this id.
        if (customLottieView != null) {
            customLottieView.playAnimation();
        }
    }

    public void hideLoading() {
        // 8 is View.GONE, so the hidden overlay also takes no layout space.
        setVisibility(8);
        CustomLottieView customLottieView = (CustomLottieView)findCachedView(R.id.lottie_loading);
        if (customLottieView != null) {
            customLottieView.cancelAnimation();
        }
    }

    public CommonWebLoadingView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs and defStyleAttr both take their defaults, null and
        // 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    // The mask marks which of the optional arguments fall back to their defaults.
    public CommonWebLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CommonWebLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNullParameter(context, StringDecryptor.decode("BgoPQABATA=="));
        // Inflates with this view as the parent, so the layout's children become children of this
        // ConstraintLayout.
        View.inflate(context, R.layout.view_common_web_loading, (ViewGroup)this);
    }

    public CommonWebLoadingView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and defaults only defStyleAttr, to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View v = (View)this.viewCache.get(i);
        if (v == null) {
            v = findViewById(i);
            this.viewCache.put(i, v);
        }
        return v;
    }
}

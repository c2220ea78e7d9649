/*
 * Final guide screen: it plays a Lottie animation and offers a finish button and a back arrow,
 * each with its own listener class. The listeners act back on this activity, the back one through
 * the static backFromActivity bridge. The static start forwards to Companion.start, which builds
 * the launch intent. Every view comes from a lazy per-id cache.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.widget.CustomLottieView;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StringDecryptor;

public final class HealthGuideFinishActivity extends BaseScreen {
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_health_first_guide_finish);
        initView();
    }

    private final void initView() {
        CustomLottieView customLottieView = (CustomLottieView) findView(R.id.iv_lottie_anim);
        // Repeat count 1 is set before startPlay. Every view in this method is cast and used
        // without a null check, so the layout must hold all three ids.
        customLottieView.setRepeatCount(1);
        ((CustomLottieView) findView(R.id.iv_lottie_anim)).startPlay();
        ((LinearLayout) findView(R.id.btn_first_guide_finish)).setOnClickListener(new HealthGuideFinishActivity$FinishClickListener(this));
        ((ImageView) findView(R.id.iv_arrow_back)).setOnClickListener(new HealthGuideFinishActivity$BackClickListener(this));
    }

    @Override
    public View findView(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    /**
     * Static bridge for the back-arrow listener to reach the superclass onBackPressed, which that
     * separate class cannot call directly.
     */
    public static final void backFromActivity(HealthGuideFinishActivity activity) {
        activity.super$onBackPressed();
    }

    private void super$onBackPressed() {
        super.onBackPressed();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void start(Context context, String themeId) {
            // A null context does nothing. Otherwise themeId is added as a string extra and the
            // activity is started from the given context.
            if (context != null) {
                Intent intent = new Intent(context, HealthGuideFinishActivity.class);
                intent.putExtra(StringDecryptor.decode(""), themeId);
                context.startActivity(intent);
            }
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    // The Kotlin call form HealthGuideFinishActivity.start(context, themeId).
    public static void start(Context context, String themeId) {
        Companion.start(context, themeId);
    }
}

/*
 * Guide screen for adding the app's home-screen widget. It loads three step images, colors part of
 * the step-two text and offers an auto-set button. When WidgetPinManager reports that pinning is
 * unsupported, the auto-set and manual-title sections are hidden. Clicks go through ClickAspect;
 * back finishes the screen and auto-set asks WidgetPinManager to request a pin. The image address
 * strings are set when the class loads, so they are ready before onCreate reads them.
 */
package com.norbefen.money.cn.me.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.ImageLoaderKt;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Labeled;
import app.telemetry.StringDecryptor;
import app.telemetry.WidgetGuideClickAction;
import app.telemetry.WidgetPinManager;

@Labeled(value = "WidgetGuidePage")
public final class WidgetGuideActivity extends BaseScreen implements View.OnClickListener {
    /**
     * Lazily created id-to-view cache; a stored null reads as a miss, so that id is looked up
     * again.
     */
    private HashMap viewCache;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("WidgetGuideActivity.kt", WidgetGuideActivity.class);
        clickJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("1", "onClick", "com.norbefen.money.cn.me.ui.WidgetGuideActivity", "android.view.View", "", "", "void"),
                82);
    }

    @Override
    public View findView(int id) {
        // Memoizes findViewById per id, so repeated lookups of the same existing view cost one
        // real search.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);

        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before updateViews and bindListeners, which use some findView
        // results without null checks.
        setContentView(R.layout.activity_widget_guide);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();
        updateViews();
        bindListeners();
    }

    /**
     * Each step image loads only if its view exists, with the remaining loader options left at
     * their defaults.
     */
    private final void updateViews() {
        String str = STEP_ONE_IMAGE;
        String str2 = STEP_TWO_IMAGE;
        String str3 = STEP_THREE_IMAGE;
        ImageView ivImageStepOne = (ImageView) findView(R.id.iv_img_step_one);

        if (ivImageStepOne != null) {
            ImageLoaderKt.loadImage$default(ivImageStepOne, str, 0, 0, 0, false, false, 62, null);
        }

        ImageView ivImageStepTwo = (ImageView) findView(R.id.iv_img_step_two);

        if (ivImageStepTwo != null) {
            ImageLoaderKt.loadImage$default(ivImageStepTwo, str2, 0, 0, 0, false, false, 62, null);
        }

        ImageView ivImageStepThree = (ImageView) findView(R.id.iv_img_step_three);

        if (ivImageStepThree != null) {
            ImageLoaderKt.loadImage$default(ivImageStepThree, str3, 0, 0, 0, false, false, 62, null);
        }

        // View.GONE (8) removes both sections from the layout rather than just hiding them.
        if (!WidgetPinManager.INSTANCE.isPinWidgetSupported()) {
            LinearLayout ll_auto_set = (LinearLayout) findView(R.id.ll_auto_set);
            ll_auto_set.setVisibility(8);
            LinearLayout ll_manual_set_title = (LinearLayout) findView(R.id.ll_manual_set_title);
            ll_manual_set_title.setVisibility(8);
        } else {
            WidgetPinManager.INSTANCE.logWidgetPinFail();
        }

        SpannableString spannableString = new SpannableString(getString(R.string.widget_guide_step_two));
        // Colors characters 10 to 17 (the end index 18 is exclusive), and flag 34 is
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The resource text must be at least 18 characters long,
        // or setSpan throws. Color.parseColor throws if the color string is not recognized.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecryptor.decode(""))), 10, 18, 34);
        TextView tv_setp_two = (TextView) findView(R.id.tv_step_two);
        tv_setp_two.setText(spannableString);
    }

    /**
     * Both views use this activity as their listener; onViewClicked$aroundBody0 tells them apart
     * by id.
     */
    private final void bindListeners() {
        ((ImageView) findView(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_auto_set_widget)).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown; no subscription is added to it in this class.
        this.disposables.clear();
    }

    public static final void onViewClicked$aroundBody0(WidgetGuideActivity widgetGuideActivity, View view, JoinPoint joinPoint) {
        // A null view or an id that matches neither branch is ignored.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;

        if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.xw) {
            widgetGuideActivity.finish();
        }
        else if (valueOf != null && valueOf.intValue() == com.happy.walk.health.money.R.id.asg) {
            WidgetPinManager.INSTANCE.requestWidgetPin(widgetGuideActivity);
            WidgetPinManager.INSTANCE.logWidgetGuideShow();
        }
    }

    @Override
    public void onClick(View v) {
        // Wraps this activity, the view and a fresh join point in a WidgetGuideClickAction for
        // ClickAspect.traceClick; onViewClicked$aroundBody0 takes the same three values.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        WidgetGuideClickAction clickAction = new WidgetGuideClickAction(new Object[]{this, v, joinPoint});
        ClickAspect.getInstance().traceClick(clickAction.linkClosureAndJoinPoint(69648));
    }

    /**
     * Assigned in the static block below; updateViews reads the three STEP_ values.
     */
    public static final String STEP_ONE_IMAGE;
    public static final String PRIMARY_IMAGE;
    public static final String SECONDARY_IMAGE;
    public static final String STEP_TWO_IMAGE;
    public static final String STEP_THREE_IMAGE;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    static {
        STEP_ONE_IMAGE = StringDecryptor.decode("");
        PRIMARY_IMAGE = StringDecryptor.decode("");
        SECONDARY_IMAGE = StringDecryptor.decode("");
        STEP_TWO_IMAGE = StringDecryptor.decode("");
        STEP_THREE_IMAGE = StringDecryptor.decode("");
    }

    /**
     * Has no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

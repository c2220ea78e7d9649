/*
 * Screen that shows a BMI view and, on save, stores its current result, reports height, weight and
 * BMI, then closes. onCreate sets the layout and a white status bar with dark icons. It then calls
 * restoreLastValues on the view, wires the back and save buttons to this activity, and calls an
 * empty initData. Each click goes through onClick, which wraps it in a join point for the click
 * aspect. The static handleClick holds the routing by view id. Every view lookup goes through
 * findView, which caches each id's result.
 */
package com.norbefen.money.cn.health.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;
import com.norbefen.money.cn.health.widget.BMIView;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.BmiActivityClickClosure;
import app.telemetry.ClickAspect;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.EventTracker3;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class BMIActivity extends BaseScreen implements View.OnClickListener {
    /**
     * Static description of onClick, built once when the class loads; every onClick pairs it with
     * the clicked view to form a join point.
     */
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * Maps view id to the view found for it. It is created on the first findView and never cleared
     * in this class, so a found view stays cached for the activity's life.
     */
    private HashMap _$_findViewCache;

    public static final Companion Companion;

    static {
        // Built in the static initializer so the description exists before any click can arrive.
        initClickJoinPoint();
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    // Describes the onClick execution for the click aspect
    private static void initClickJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("BMIActivity.kt", BMIActivity.class);
        // The signature records onClick as public, taking one View named v and returning void; the
        // trailing 46 is passed on as is.
        clickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.health.ui.BMIActivity",
                        "android.view.View", "v", "", "void"), 46);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bmi);

        // Styles the status bar before init applies it: white background, dark icons, content
        // fitted inside the system bars.
        ImmersionBar with = ImmersionBar.with(this);
        with.statusBarColor(R.color.white);
        with.fitsSystemWindows(true);
        with.statusBarDarkFont(true);
        with.init();

        // Order matters for readers only: each step below tolerates a missing view through its own
        // null check.
        initBmiView();
        initClickListeners();
        initData();
    }

    private final void initData() {
    }

    private final void initBmiView() {
        // A null from findView means the layout has no such view, so restoring is skipped; the
        // tracker call runs either way.
        BMIView bMIView = (BMIView) findView(R.id.bv_bmi);
        if (bMIView != null) {
            bMIView.restoreLastValues();
        }
        EventTracker3.instance.reportEmptyFive();
    }

    private final void initClickListeners() {
        ImageView imageView = (ImageView) findView(R.id.iv_arrow_back);
        if (imageView != null) {
            // Both buttons share this activity as listener, so handleClick must tell them apart by
            // view id.
            imageView.setOnClickListener(this);
        }
        TextView textView = (TextView) findView(R.id.btn_finish_bmi_save);
        if (textView != null) {
            textView.setOnClickListener(this);
        }
    }

    /**
     * A null view or an id matching neither button does nothing. Back only finishes. Save passes
     * the view's getSMBMI result to saveSMBMI. It then reports height, weight and BMI as Floats,
     * each null if the view is missing, and finishes. Every findView(R.id.bv_bmi) here resolves to
     * the same view through the cache.
     */
    public static final void handleClick(BMIActivity activity, View view, JoinPoint2 joinPoint) {
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == com.happy.walk.health.money.R.id.iv_arrow_back) {
            activity.finish();
        } else if (id != null && id.intValue() == com.happy.walk.health.money.R.id.btn_finish_bmi_save) {
            BMIView bmiView = (BMIView) activity.findView(R.id.bv_bmi);
            if (bmiView != null) {
                BMIView current = (BMIView) activity.findView(R.id.bv_bmi);
                bmiView.saveSMBMI(current != null ? current.getSMBMI() : null);
            }
            EventTracker3 tracker = EventTracker3.instance;
            BMIView heightView = (BMIView) activity.findView(R.id.bv_bmi);
            Float height = heightView != null ? Float.valueOf(heightView.getHeightValue()) : null;
            BMIView weightView = (BMIView) activity.findView(R.id.bv_bmi);
            Float weight = weightView != null ? Float.valueOf(weightView.getWeightValue()) : null;
            BMIView resultView = (BMIView) activity.findView(R.id.bv_bmi);
            tracker.reportFloats(height, weight, resultView != null ? Float.valueOf(resultView.getBMI()) : null);
            activity.finish();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Routes the click through the click aspect
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        // The closure carries the same three values handleClick takes, in the same order; 69648 is
        // passed to linkClosureAndJoinPoint as is.
        aspect.traceClick(new BmiActivityClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public View findView(int i) {
        // Lazy cache. A hit returns at once; a miss calls findViewById and stores the result, null
        // included. A stored null reads back as a miss, so an absent id is searched again on each
        // call. Example: the first findView(R.id.bv_bmi) searches the tree and stores the view,
        // and later calls return it directly.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Has no members; the public constructor taking a DefaultConstructorMarker only forwards to
     * the private one and is what the static field uses.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

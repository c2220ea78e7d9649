/*
 * Hosts a single FragTaskFragment on a screen with a coloured status bar. onCreate inflates the
 * layout, sets up the status bar, and installs the fragment only on a fresh start, because on
 * recreation the fragment manager restores it from saved state. Clicks are routed through
 * ClickAspect using a join-point descriptor that is built once during class initialisation.
 */
package com.norbefen.money.cn.fragtask.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.norbefen.money.cn.R;

import java.util.HashMap;

import app.telemetry.BaseScreen;
import app.telemetry.ClickAspect;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.FragTaskActivityClickClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;

public final class FragTaskActivity extends BaseScreen implements View.OnClickListener {
    private static JoinPoint2.StaticPart ajc$tjp_0 = null;
    private static final String fragmentTag;
    public static final Companion Companion;
    private HashMap viewCache13;

    static {
        ajc$preClinit();
        fragmentTag = StringDecryptor.decrypt("");
        Companion = new Companion(null);
    }

    /**
     * Runs from the static initialiser before fragmentTag and Companion are set, so ajc$tjp_0 is
     * ready before any onClick builds a join point from it.
     */
    private static void ajc$preClinit() {
        JoinPointFactory factory;
        ajc$tjp_0 = (factory = new JoinPointFactory("FragTaskActivity.kt", FragTaskActivity.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.norbefen.money.cn.fragtask.ui.FragTaskActivity",
                "android.view.View", "v", "", "void"), 37);
    }

    @Override
    public View findView(int id) {
        // The map is created on the first lookup. A miss calls findViewById and stores the result.
        // A null result is stored too, but get still returns null, so that id is looked up again
        // next time.
        if (viewCache13 == null) {
            viewCache13 = new HashMap<>();
        }
        View view = (View) viewCache13.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache13.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frag_task);
        ImmersionBar bar = ImmersionBar.with(this);
        Preconditions2.checkNotNullExpression(bar, StringDecryptor.decrypt(""));
        bar.statusBarColorInt(Color.parseColor(StringDecryptor.decrypt("")));
        bar.fitsSystemWindows(true);
        bar.statusBarDarkFont(false);
        bar.init();
        // A non-null bundle means the activity is being recreated and the fragment is restored, so
        // replacing it here would swap the restored fragment for a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, createFragment(), fragmentTag).commit();
        }
        initData();
    }

    public static final void onClick_aroundBody0(FragTaskActivity activity, View view, JoinPoint2 joinPoint) {
        if (view != null) {
            Integer.valueOf(view.getId());
        }
    }

    // The click body runs through the click aspect.
    @Override
    public void onClick(View view) {
        // The join point records this activity as both this and target and the clicked view as the
        // argument. The args array carries the same activity and view along with it.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(ajc$tjp_0, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new FragTaskActivityClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    private final Fragment createFragment() {
        return new FragTaskFragment();
    }

    private final void initData() {}

    public static final class Companion {

        private Companion() {}

        /**
         * Takes the marker only to tell it apart from the private constructor; the static
         * initialiser passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

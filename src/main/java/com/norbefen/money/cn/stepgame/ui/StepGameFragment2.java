/*
 * A step-game fragment that reports race index 1 and otherwise mirrors StepGameFragment: view
 * lookups are remembered per id in a lazily created HashMap. The map is emptied in onDestroyView
 * after the base class tears its views down, so a recreated view hierarchy is looked up afresh.
 * The static newInstance is the only factory shown and delegates to the Companion singleton.
 */
package com.norbefen.money.cn.stepgame.ui;

import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.StepEventListener;

public final class StepGameFragment2 extends StepGameBaseFragment implements StepEventListener {

    public static final Companion Companion = new Companion(null);

    // The Kotlin call form of Companion.newInstance().
    public static StepGameFragment2 newInstance() {
        return Companion.newInstance();
    }
    private HashMap viewCache;

    @Override
    public int getRaceIndex() {
        // Index 1 is the only behavioural difference from StepGameFragment, which returns 0.
        return 1;
    }

    // Looks each view up once and keeps it until the view is destroyed.
    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View cached = (View) viewCache.get(viewId);
        if (cached == null) {
            View view = getView();
            if (view == null) {
                return null;
            } else {
                // A null result from findViewById is stored too, so an absent id is searched again
                // on every call.
                cached = view.findViewById(viewId);
                viewCache.put(viewId, cached);
                return cached;
            }
        } else {
            return cached;
        }
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final StepGameFragment2 newInstance() {
            return new StepGameFragment2();
        }
    }
}

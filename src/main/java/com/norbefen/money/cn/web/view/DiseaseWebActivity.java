/*
 * Web activity that reuses CommonWebActivity as it is. Its back handling and destroy only call the
 * superclass, and it adds a per-instance cache of views found by id.
 */
package com.norbefen.money.cn.web.view;

import android.view.View;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DiseaseWebActivity extends CommonWebActivity {

    public static final DiseaseWebActivityCompanion Companion = new DiseaseWebActivityCompanion((DefaultConstructorMarker)null);
    private HashMap viewCache;

    @Override
    protected boolean handleBack(boolean result) {
        // Returns whatever the superclass decides; no back behaviour is added here.
        return super.handleBack(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View findView(int i) {
        // The cache starts out null and is created on the first lookup.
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

    public static final class DiseaseWebActivityCompanion {
        private DiseaseWebActivityCompanion() {}

        public DiseaseWebActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

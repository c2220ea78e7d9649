/*
 * A linear layout that inflates the step-info layout, attaches the three shared listener instances
 * to its data rows, and fills four text fields in updateStepInfo. Child lookups go through
 * findCachedView, which keeps findViewById results in a lazily created map keyed by view id.
 */
package com.norbefen.money.cn.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.ui.widget.BebasTextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telemetry.FormatUtils;

public final class WalkStepInfoView extends LinearLayout {
    /**
     * Raw map from boxed int id to View, created on the first lookup.
     */
    private HashMap viewCache;

    public WalkStepInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before the row lookups below, because they cast and call
        // setOnClickListener on the results without a null check.
        View.inflate(context, R.layout.view_main_step_info, this);
        ((LinearLayout)this.findCachedView(R.id.view_data_cal)).setOnClickListener((View.OnClickListener)WalkStepInfoView$1.INSTANCE);
        ((LinearLayout)this.findCachedView(R.id.view_data_active)).setOnClickListener((View.OnClickListener)WalkStepInfoView$2.INSTANCE);
        ((LinearLayout)this.findCachedView(R.id.view_data_dis)).setOnClickListener((View.OnClickListener)WalkStepInfoView$3.INSTANCE);
    }

    // Falls back to the default style attribute when bit 4 of the mask is set.
    public WalkStepInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Each text field is written only if its view is found, so a layout lacking one of the ids
     * skips that field without failing.
     */
    public final void updateStepInfo(int stepCount, int totalStep, float calorieTotal, float distanceTotal, long timeSeconds, boolean isRunning) {
        BebasTextView view = (BebasTextView)this.findCachedView(R.id.tv_fm_calorie);
        if (view != null) {
            view.setText((CharSequence) FormatUtils.formatFloatTwoDecimals(calorieTotal));
        }

        view = (BebasTextView)this.findCachedView(R.id.tv_fm_distance);
        if (view != null) {
            view.setText((CharSequence)FormatUtils.formatFloatTwoDecimals(distanceTotal));
        }

        view = (BebasTextView)this.findCachedView(R.id.tv_fm_time_hour);
        if (view != null) {
            // timeSeconds is divided by 1000 before formatting, so 3,600,000 becomes 3600 for both
            // the hour and minute formatters, and integer division drops any remainder under 1000.
            view.setText((CharSequence)FormatUtils.formatHours(timeSeconds / (long)1000));
        }

        view = (BebasTextView)this.findCachedView(R.id.tv_fm_time_minute);
        if (view != null) {
            view.setText((CharSequence)FormatUtils.formatMinutes(timeSeconds / (long)1000));
        }

    }

    public WalkStepInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing entry and a cached null both fall through to findViewById, so a view that was
        // absent earlier is looked up again.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            // The result is stored even when it is null.
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}

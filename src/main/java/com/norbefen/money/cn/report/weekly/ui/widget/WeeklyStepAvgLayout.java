/*
 * Weekly-report card that shows a step trend bar chart, a line with the maximum steps, and a line
 * with step days and average steps. The constructor inflates the layout and then builds the chart
 * into the weeklyStepContainer frame, styles it, turns off its touch handling and gives the frame
 * a click listener that forwards to onContentClicked. Callers then push numbers through
 * setStepParams and chart data through setWeeklyStepData. View lookups go through a per-instance
 * id cache.
 */
package com.norbefen.money.cn.report.weekly.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norbefen.money.cn.R;
import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;

import java.util.HashMap;

import app.telemetry.ChartStyles;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import app.telemetry.Preconditions2;
import app.telemetry.StringDecryptor;
import app.telemetry.TrendBarData;
import kotlin.Unit;

public final class WeeklyStepAvgLayout extends ConstraintLayout {
    /**
     * Created on first lookup; maps view ids to the views found under this layout.
     */
    private HashMap _$_findViewCache;
    /**
     * Null until setupWeeklyStepContainer runs in the constructor; the null checks in later
     * methods guard that window.
     */
    private TrendBarChart chart;
    /**
     * Optional callback run when the chart frame is tapped; null means taps are ignored.
     */
    private Function0<Unit> onContentClicked;

    public WeeklyStepAvgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkParameterIsNotNull(context, StringDecryptor.decrypt(""));
        // Inflation must come before setup, because setup looks up weeklyStepContainer among the
        // inflated children.
        View.inflate(context, R.layout.view_weekly_report_step_container, this);
        setupWeeklyStepContainer();
    }

    public final Function0<Unit> getOnContentClicked() {
        return this.onContentClicked;
    }

    public final void setOnContentClicked(Function0<Unit> function0) {
        this.onContentClicked = function0;
    }

    private final void setupWeeklyStepContainer() {
        FrameLayout container = (FrameLayout) _$_findCachedViewById(R.id.weeklyStepContainer);
        if (container != null) {
            // Clears the frame so that only the chart added below sits inside it.
            container.removeAllViews();
        }
        Context context = getContext();
        Preconditions2.checkExpressionValueIsNotNull(context, StringDecryptor.decrypt(""));
        // Mask 6 makes the defaults constructor use null attributes and style 0.
        this.chart = new TrendBarChart(context, null, 0, 6, null);
        FrameLayout chartContainer = (FrameLayout) _$_findCachedViewById(R.id.weeklyStepContainer);
        if (chartContainer != null) {
            // Both -1 values are MATCH_PARENT, so the chart fills the frame.
            chartContainer.addView(this.chart, new FrameLayout.LayoutParams(-1, -1));
        }
        int color = ContextCompat.getColor(getContext(), R.color.trends_chart_step_start);
        int color2 = ContextCompat.getColor(getContext(), R.color.trends_chart_step_end);
        int color3 = ContextCompat.getColor(getContext(), R.color.colorAccent);
        int color4 = ContextCompat.getColor(getContext(), R.color.colorAccent);
        // The end color is passed twice and the accent color fills two slots.
        ChartStyles.Companion.applyCompactStyle(this.chart, color, color2, color3, color4, color2, StringDecryptor.decrypt(""));
        TrendBarChart trendBarChart = this.chart;
        if (trendBarChart != null) {
            // Touch is turned off on the chart; taps on this area are handled by the frame's click
            // listener set below.
            trendBarChart.setEnableTouch(false);
        }
        // Taps on the chart area are forwarded to onContentClicked.
        FrameLayout clickContainer = (FrameLayout) _$_findCachedViewById(R.id.weeklyStepContainer);
        if (clickContainer != null) {
            clickContainer.setOnClickListener(new WeeklyStepAvgLayout$ContentClickListener(this));
        }
    }

    /**
     * Takes plain counts and builds styled text; for example, maxSteps 12000 gives the max prefix,
     * then "12000" in bold 24dip colored text, then the step unit.
     */
    public final void setStepParams(int stepDays, int avgSteps, int maxSteps) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.textStepMax);
        if (textView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) getContext().getString(R.string.weekly_report_step_max));
            // A span object can be attached to only one range of a Spannable, so each highlighted
            // number gets its own three span instances.
            Object[] spans = {new ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))), new AbsoluteSizeSpan(24, true), new StyleSpan(1)};
            // The start offset is taken before the number is appended, so the spans cover exactly
            // the digits.
            int length = spannableStringBuilder.length();
            spannableStringBuilder.append((CharSequence) String.valueOf(maxSteps));
            for (int i4 = 0; i4 < 3; i4++) {
                // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE: text inserted at the start would take the
                // style, while text appended after the number stays plain.
                spannableStringBuilder.setSpan(spans[i4], length, spannableStringBuilder.length(), 17);
            }
            spannableStringBuilder.append((CharSequence) getContext().getString(R.string.step));
            textView.setText(new SpannedString(spannableStringBuilder));
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.textStepDaysAndAvg);
        if (textView2 != null) {
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            spannableStringBuilder2.append((CharSequence) getContext().getString(R.string.weekly_report_step_days_prefix));
            // Day and average numbers are drawn at 16dip, smaller than the 24dip maximum.
            Object[] daySpans = {new ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))), new AbsoluteSizeSpan(16, true), new StyleSpan(1)};
            int length2 = spannableStringBuilder2.length();
            spannableStringBuilder2.append((CharSequence) String.valueOf(stepDays));
            for (int i5 = 0; i5 < 3; i5++) {
                spannableStringBuilder2.setSpan(daySpans[i5], length2, spannableStringBuilder2.length(), 17);
            }
            spannableStringBuilder2.append((CharSequence) getContext().getString(R.string.day));
            spannableStringBuilder2.append((CharSequence) getContext().getString(R.string.weekly_report_step_avg_prefix));
            // These are fresh instances, because reusing daySpans would move those spans off the
            // day count onto the average.
            Object[] avgSpans = {new ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt(""))), new AbsoluteSizeSpan(16, true), new StyleSpan(1)};
            int length3 = spannableStringBuilder2.length();
            spannableStringBuilder2.append((CharSequence) String.valueOf(avgSteps));
            for (int i6 = 0; i6 < 3; i6++) {
                spannableStringBuilder2.setSpan(avgSpans[i6], length3, spannableStringBuilder2.length(), 17);
            }
            spannableStringBuilder2.append((CharSequence) getContext().getString(R.string.step));
            textView2.setText(new SpannedString(spannableStringBuilder2));
        }
    }

    public final void setWeeklyStepData(TrendBarData trendBarData) {
        TrendBarChart trendBarChart = this.chart;
        if (trendBarChart != null) {
            // Null data is passed on as null chart data instead of being skipped.
            trendBarChart.setChartData(trendBarData != null ? trendBarData.getBarStyle() : null);
        }
    }

    /**
     * Default-argument bridge: bit 2 replaces attributes with null and bit 4 replaces defStyleAttr
     * with 0; for example, mask 4 from the two-argument constructor keeps the attributes and uses
     * style 0.
     */
    public WeeklyStepAvgLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public WeeklyStepAvgLayout(Context context) {
        this(context, null, 0, 6, null);
    }

    public WeeklyStepAvgLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * A found view is returned from the map on later calls; a miss is stored as null but fails the
     * non-null check, so that id is looked up again each time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), viewFindViewById);
        return viewFindViewById;
    }
}

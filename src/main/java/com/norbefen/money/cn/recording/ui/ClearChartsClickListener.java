/*
 * Clears the week, month and year trend charts of a RecordingBaseFragment when its content area is
 * clicked, passing the click through a ClickAspect first. A static join-point descriptor is built
 * once in the class initializer. Each onClick pairs it with this listener and the clicked view,
 * wraps the three objects in a ClearChartsClickInvoker and hands that to ClickAspect.traceClick.
 * clearCharts is a static entry point whose parameters match those three packed objects.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import com.norbefen.money.cn.recording.ui.widget.linechart.TrendBarChart;

import org.jetbrains.annotations.Nullable;

import app.telemetry.ClearChartsClickInvoker;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

/** Click handler that clears all charts. */
public final class ClearChartsClickListener implements View.OnClickListener {
    /**
     * Assigned once by the static initializer below and read by every onClick, so it is set before
     * the first click can arrive.
     */
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    final RecordingBaseFragment fragment;

    static {
        initJoinPoint();
    }
    ClearChartsClickListener(RecordingBaseFragment fragment) {
        this.fragment = fragment;
    }
    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory( "RecordingBaseFragment.kt", ClearChartsClickListener.class);
        joinPoint = factory.createStaticPart("method-execution",
                factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.RecordingBaseFragment$initWidget$1", "android.view.View", "it", "", "void"), 138);
    }
    /**
     * A chart reference stays null until showPeriod has built a chart for that period, so each
     * clear is guarded and periods never shown are skipped.
     */
    public static final void clearCharts(ClearChartsClickListener listener, View view, JoinPoint2 joinPoint) {
        TrendBarChart weekChart = RecordingBaseFragment.getWeekChart(listener.fragment);
        if (weekChart != null) {
            weekChart.clear();
        }
        TrendBarChart monthChart = RecordingBaseFragment.getMonthChart(listener.fragment);
        if (monthChart != null) {
            monthChart.clear();
        }
        TrendBarChart yearChart = RecordingBaseFragment.getYearChart(listener.fragment);
        if (yearChart != null) {
            yearChart.clear();
        }
    }
    @Override
    public final void onClick(@Nullable View view) {


        // A new join point is built per click from the shared static part, with this listener as
        // both this and target and the view as argument.
        JoinPoint2 linkClosureAndJoinPoint = JoinPointFactory.createJoinPoint(joinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] arrayOfObjects = {this, view, linkClosureAndJoinPoint};
        aspectOf.traceClick(new ClearChartsClickInvoker(arrayOfObjects).linkClosureAndJoinPoint(69648));
    }
}

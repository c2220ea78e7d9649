/*
 * Opens WalkHistoryActivity from a RecordingBaseFragment when a history row is clicked, then logs
 * an analytics pair made of the fragment's current period label and page name. Clicks are routed
 * as in ClearChartsClickListener. A static join-point descriptor from the class initializer is
 * combined per click with this listener and the view, then passed through a HistoryClickInvoker to
 * ClickAspect.traceClick.
 */
package com.norbefen.money.cn.recording.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.telemetry.AnalyticsTracker6;
import app.telemetry.ClickAspect;
import app.telemetry.HistoryClickInvoker;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

/** Click handler that opens the walk history. */
public final class HistoryClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;

    final RecordingBaseFragment fragment;

    static {
        initJoinPoint();
    }
    HistoryClickListener(RecordingBaseFragment fragment) {
        this.fragment = fragment;
    }
    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory( "RecordingBaseFragment.kt", HistoryClickListener.class);
        joinPoint = factory.createStaticPart("method-execution",
                factory.createMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.RecordingBaseFragment$historyClickListener$1", "android.view.View", "it", "", "void"), 313);
    }
    /**
     * getContext is null while the fragment is detached; then no activity starts, but the
     * analytics pair is still logged.
     */
    public static final void openHistory(HistoryClickListener listener, View view, JoinPoint2 joinPoint) {
        Context context = listener.fragment.getContext();
        if (context != null) {
            Intent intent = new Intent(context, WalkHistoryActivity.class);

            listener.fragment.startActivity(intent);
        }
        AnalyticsTracker6.instance.logEventPair(listener.fragment.getPeriodLabel(),listener.fragment.getPageName());
    }
    @Override
    public final void onClick(@Nullable View view) {


        // The three objects are packed in the same order as openHistory's parameters: listener,
        // view, join point.
        JoinPoint2 linkClosureAndJoinPoint = JoinPointFactory.createJoinPoint(joinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] arrayOfObjects = {this, view, linkClosureAndJoinPoint};
        aspectOf.traceClick(new HistoryClickInvoker(arrayOfObjects).linkClosureAndJoinPoint(69648));
    }
}

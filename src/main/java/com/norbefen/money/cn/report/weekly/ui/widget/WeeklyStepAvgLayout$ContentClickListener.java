/*
 * Routes a tap on the weekly step container through ClickAspect before the click body runs.
 * onClick builds a join point from the shared static part, this listener and the view, wraps them
 * in a WeeklyStepAvgClickClosure and passes it to traceClick. invokeContentClick holds the click
 * body: it reads the outer layout's onContentClicked callback and runs it.
 */
package com.norbefen.money.cn.report.weekly.ui.widget;

import android.view.View;

import app.telemetry.ClickAspect;
import kotlin.jvm.functions.Function0;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import kotlin.Unit;
import app.telemetry.WeeklyStepAvgClickClosure;

// Click handler whose body runs through the click aspect's around advice.
public final class WeeklyStepAvgLayout$ContentClickListener implements View.OnClickListener {
    /**
     * Built once by the static initializer and reused for every click, so the join point never
     * rebuilds the method signature.
     */
    private static JoinPoint2.StaticPart ajc$sField = null;
    final WeeklyStepAvgLayout outer;

    static {
        initEventSignature();
    }

    WeeklyStepAvgLayout$ContentClickListener(WeeklyStepAvgLayout weeklyStepAvgLayout) {
        this.outer = weeklyStepAvgLayout;
    }

    private static void initEventSignature() {
        JoinPointFactory factory = new JoinPointFactory("WeeklyStepAvgLayout.kt", WeeklyStepAvgLayout$ContentClickListener.class);
        ajc$sField = factory.makeStaticPart("method-execution", factory.makeMethodSig("11", "onClick", "com.norbefen.money.cn.report.weekly.ui.widget.WeeklyStepAvgLayout$setupWeeklyStepContainer$1", "android.view.View", "it", "", "void"), 66);
    }

    public static final void invokeContentClick(WeeklyStepAvgLayout$ContentClickListener contentClickListener, View view, JoinPoint2 joinPoint) {
        Function0<Unit> onContentClicked = contentClickListener.outer.getOnContentClicked();
        // With no callback set, a tap does nothing.
        if (onContentClicked != null) {
            onContentClicked.invoke();
        }
    }

    @Override
    public final void onClick(View view) {
        // A new join point is made per click, with this listener as both this and target and the
        // view as its only argument.
        JoinPoint2 joinPoint = JoinPointFactory.makeJP(ajc$sField, this, this, view);
        ClickAspect clickAspectAspectOf = ClickAspect.aspectOf();
        // The array order (listener, view, join point) matches the parameter order of
        // invokeContentClick.
        Object[] args = {this, view, joinPoint};
        clickAspectAspectOf.traceClick(new WeeklyStepAvgClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}

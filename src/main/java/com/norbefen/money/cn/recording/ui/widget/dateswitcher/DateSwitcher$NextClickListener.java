/*
 * Handles a tap on the switcher's next button. onClick does not move the date itself. It builds a
 * join point for this click from the static part prepared once in the static initializer, wraps
 * the listener, view and join point in a MonthSwitchTask, and gives that to
 * ClickAspect.traceClick. handleNextClick takes those same three values and performs the step
 * through DateSwitcher's static accessors.
 */
package com.norbefen.money.cn.recording.ui.widget.dateswitcher;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.DateRangeNavigator;
import app.telemetry.MonthSwitchTask;
import app.telemetry.Preconditions2;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

/* compiled from: DateSwitcher.kt */
public final class DateSwitcher$NextClickListener implements View.OnClickListener {
    private static JoinPoint2.JoinPointStaticPart joinPoint = null;
    final DateSwitcher dateSwitcher;

    private static void initJoinPoint() {
        JoinPointFactory joinPointFactory = new JoinPointFactory("DateSwitcher.kt", DateSwitcher$NextClickListener.class);
        joinPoint = joinPointFactory.makeStaticPart("method-execution", joinPointFactory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.widget.dateswitcher.DateSwitcher$initLis$2", "android.view.View", "it", "", "void"), 124);
    }

    static {
        initJoinPoint();
    }

    DateSwitcher$NextClickListener(DateSwitcher dateSwitcher2) {
        this.dateSwitcher = dateSwitcher2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
        ClickAspect aspectOf = ClickAspect.getInstance();
        aspectOf.traceClick(new MonthSwitchTask(new Object[]{this, view, makeJoinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static final void handleNextClick(DateSwitcher$NextClickListener dateswitcher_nextclicklistener, View view, JoinPoint2 joinPoint2) {
        // The navigator must already exist, and a null here throws. DateSwitcher's constructor
        // always assigns one through chooseStrategy.
        DateRangeNavigator access$getStrategy = DateSwitcher.getStrategy(dateswitcher_nextclicklistener.dateSwitcher);
        if (access$getStrategy == null) {
            Preconditions2.throwNpe();
        }
        // This is the same test updateLabel uses to hide the next button: nothing happens once the
        // navigator's period reaches maxTime.
        if (!access$getStrategy.endsOnOrAfter(DateSwitcher.getMaxTime(dateswitcher_nextclicklistener.dateSwitcher))) {
            DateSwitcher dateSwitcher2 = dateswitcher_nextclicklistener.dateSwitcher;
            // offset counts periods back from the latest one, so stepping forward lowers it; for
            // example, 3 becomes 2.
            DateSwitcher.setOffset(dateSwitcher2, DateSwitcher.getOffset(dateSwitcher2) - 1);
            DateSwitcher dateSwitcher3 = dateswitcher_nextclicklistener.dateSwitcher;
            DateRangeNavigator strategy = DateSwitcher.getStrategy(dateSwitcher3);
            if (strategy == null) {
                Preconditions2.throwNpe();
            }
            // The new range comes from the navigator alone, not from currentRange. refresh then
            // relabels, updates both buttons and calls the listeners with the new range and
            // offset.
            DateSwitcher.setCurrentRange(dateSwitcher3, strategy.next());
            DateSwitcher.refresh(dateswitcher_nextclicklistener.dateSwitcher);
        }
    }
}

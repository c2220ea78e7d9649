/*
 * Listener for clicks on the daily-share bubble that sends each click through
 * ClickAspect.traceClick instead of running its callback at once. A static initializer builds one
 * join-point static part that describes the onClick method, and it must exist before any click
 * arrives. Each onClick pairs that static part with this listener and the clicked view, then packs
 * the listener, the view and the join point into a DailyShareBubbleAction. invokeCallback is the
 * static entry that runs the stored callback and takes those same three values.
 */
package com.norbefen.money.cn.main.widget;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.DailyShareBubbleAction;
import kotlin.jvm.functions.Function0;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import kotlin.Unit;

/**
 * 日常分享气泡点击事件
 */
public final class DailyShareBubbleClickListener implements View.OnClickListener {

    /**
     * The action to run on click, supplied by MainDailyShareBubbleView.setBubbleContent.
     */
    final Function0<Unit> callback;

    /**
     * Only the callback is used here; the view and join point arguments are ignored.
     */
    public static final void invokeCallback(DailyShareBubbleClickListener dailyShareBubbleClickListener, View view, JoinPoint2 joinPoint2) {
        dailyShareBubbleClickListener.callback.invoke();
    }

    DailyShareBubbleClickListener(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override
    public final void onClick(View it) {
        JoinPoint2 makeJP = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, it);
        ClickAspect instance = ClickAspect.getInstance();
        // The array holds the same three values, in the same order, that invokeCallback takes.
        instance.traceClick(new DailyShareBubbleAction(new Object[]{this, it, makeJP}).linkClosureAndJoinPoint(69648));
    }

    static {
        initStaticParts();
    }

    // 点击切面所需的连接点静态信息
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("MainDailyShareBubbleView.kt"
                , DailyShareBubbleClickListener.class);
        onClickStaticPart = factory.makeMethodExecution("method-execution", factory
                .makeMethodSignature("11", "onClick",
                        "com.norbefen.money.cn.main.widget.MainDailyShareBubbleView$setBubbleContent$1",
                        "android.view.View", "it",
                        "", "void"), 24);
    }

    /**
     * A field with no initializer is not reassigned after the static block runs, so the value set
     * in initStaticParts is kept even though the field is declared below it.
     */
    private static JoinPoint2.JoinPointStaticPart onClickStaticPart;
}

/*
 * Click listener for the guide activity's back arrow. It reports a page event for the current
 * page, then moves the guide pager back one page, or hands off to default back handling when
 * already on the first. onClick wraps each click in a join point built from the static description
 * and passes it to the click aspect. handleClick does the work on the activity given to the
 * constructor.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.FirstGuideActivityTask;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.StringDecryptor;

public final class HealthFirstGuideActivity$BackClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * Guide activity this listener acts on; set once in the constructor.
     */
    final HealthFirstGuideActivity this$0;

    static {
        initClickJoinPoint();
    }

    HealthFirstGuideActivity$BackClickListener(HealthFirstGuideActivity healthFirstGuideActivity) {
        this.this$0 = healthFirstGuideActivity;
    }

    // Describes the onClick execution for the click aspect
    private static void initClickJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("HealthFirstGuideActivity.kt", HealthFirstGuideActivity$BackClickListener.class);
        clickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick",
                        "com.norbefen.money.cn.health.ui.guide.HealthFirstGuideActivity$initListener$1", "android.view.View",
                        "it", "", "void"), 49);
    }

    public static final void handleClick(HealthFirstGuideActivity$BackClickListener listener, View view, JoinPoint2 joinPoint) {
        // Same two steps, in the same order, as the activity's onBackPressed, so the arrow and the
        // back key behave alike. The event is reported before the page changes, so it is logged
        // against the page being left.
        HealthFirstGuideActivity.access$reportPageEvent(listener.this$0, StringDecryptor.decode(""));
        listener.this$0.goToPreviousPage();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new FirstGuideActivityTask(args).linkClosureAndJoinPoint(69648));
    }
}

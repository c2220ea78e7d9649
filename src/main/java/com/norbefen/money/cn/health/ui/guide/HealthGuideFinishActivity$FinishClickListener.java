/*
 * Click listener for the guide finish screen's finish button: it reports that the guide was
 * finished, then closes the activity. onClick builds a join point from the static description and
 * the clicked view. It hands a task holding the listener, view and join point to the click aspect.
 * handleClick holds the work and uses the activity given to the constructor.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.EventTracker3;
import app.telemetry.GuideFinishActivityTask;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class HealthGuideFinishActivity$FinishClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * Activity closed by the click; set once at construction.
     */
    final HealthGuideFinishActivity this$0;

    static {
        initClickJoinPoint();
    }

    HealthGuideFinishActivity$FinishClickListener(HealthGuideFinishActivity healthGuideFinishActivity) {
        this.this$0 = healthGuideFinishActivity;
    }

    // Describes the onClick execution for the click aspect
    private static void initClickJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("HealthGuideFinishActivity.kt", HealthGuideFinishActivity$FinishClickListener.class);
        // The signature names the onClick of the finish-button handler, with one View parameter
        // named it; 25 is passed on as is.
        clickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.health.ui.guide.HealthGuideFinishActivity$initView$1",
                        "android.view.View", "it", "", "void"), 25);
    }

    public static final void handleClick(HealthGuideFinishActivity$FinishClickListener listener, View view, JoinPoint2 joinPoint) {
        // The event is reported first, then the activity finishes; neither the view nor the join
        // point is read.
        EventTracker3.instance.reportGuideFinished();
        listener.this$0.finish();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new GuideFinishActivityTask(args).linkClosureAndJoinPoint(69648));
    }
}

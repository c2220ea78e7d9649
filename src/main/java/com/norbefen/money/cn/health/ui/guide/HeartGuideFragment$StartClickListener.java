/*
 * Click listener for the heart guide page's start button: handleClick calls the fragment's private
 * startDetect through the access bridge. onClick builds a join point from the static description
 * and the clicked view. It then hands a task holding the listener, view and join point to the
 * click aspect. The fragment comes from the constructor.
 */
package com.norbefen.money.cn.health.ui.guide;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.HeartGuideTask;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;

public final class HeartGuideFragment$StartClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart clickStaticPart = null;
    /**
     * Fragment whose startDetect the click runs; held for the listener's lifetime.
     */
    final HeartGuideFragment this$0;

    static {
        initClickJoinPoint();
    }

    HeartGuideFragment$StartClickListener(HeartGuideFragment heartGuideFragment) {
        this.this$0 = heartGuideFragment;
    }

    // Describes the onClick execution for the click aspect
    private static void initClickJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("HeartGuideFragment.kt", HeartGuideFragment$StartClickListener.class);
        clickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.health.ui.guide.HeartGuideFragment$initListener$1",
                        "android.view.View", "it", "", "void"), 36);
    }

    public static final void handleClick(HeartGuideFragment$StartClickListener listener, View view, JoinPoint2 joinPoint) {
        // The bridge is needed because startDetect is private to the fragment; the view and join
        // point go unused.
        HeartGuideFragment.access$startDetect(listener.this$0);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, view);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, view, joinPoint};
        aspect.traceClick(new HeartGuideTask(args).linkClosureAndJoinPoint(69648));
    }
}

/*
 * Click handler for the sleep edit screen's back button, whose effect is to close the activity.
 * onClick does not finish directly. It builds a join point from the signature prepared once in the
 * static initializer, then wraps the listener, the view and that join point in a
 * SleepEditActivityBackClickHandler passed to ClickAspect.traceClick. The static onBackClicked
 * holds the actual finishing step.
 */
package com.norbefen.money.cn.sleep.ui;

import android.view.View;

import app.telemetry.JoinPoint2;
import app.telemetry.SleepEditActivityBackClickHandler;
import app.telemetry.ClickAspect;
import app.telemetry.JoinPointFactory;

public final class BackClickListener implements View.OnClickListener {
    private static JoinPoint2.StaticPart joinPointSignature = null;
    final SleepEditActivity activity;

    static {
        initJoinPointSignature();
    }

    BackClickListener(SleepEditActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        // Built once when the class loads and shared by every instance, since it describes the
        // method rather than any single click.
        joinPointSignature = (factory = new JoinPointFactory("SleepEditActivity.kt", BackClickListener.class))
                .makeStaticPart("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.sleep.ui.SleepEditActivity$onCreate$2",
                "android.view.View", "it", "", "void"), 77);
    }

    public static final void onBackClicked(BackClickListener listener, View view, JoinPoint2 joinPoint) {
        listener.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(joinPointSignature, this, this, view);
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] args = new Object[]{this, view, joinPoint};
        aspect.traceClick((new SleepEditActivityBackClickHandler(args)).linkClosureAndJoinPoint(69648));
    }
}

/*
 * Back-button handler for RecordActivity. A click is not acted on directly. onClick wraps the
 * listener, the view and a join point into a RecordClickTask2 and hands it to
 * ClickAspect.traceClick. The join point is built from a static part prepared once when the class
 * loads. onClickBody holds the action itself, finishing the activity.
 */
package com.norbefen.money.cn.recording.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.RecordClickTask2;

/**
 * 记录界面返回按钮的点击监听
 */
public final class RecordActivity$BackClickListener implements View.OnClickListener {

    RecordActivity$BackClickListener(RecordActivity _ac) {
        this.activity = _ac;
    }


    static {
        initJoinPoints();
    }


    private static void initJoinPoints() {
        // 建立join point工厂
        JoinPointFactory fj;
        // The static part describes the onClick method-execution signature and is shared by every
        // click.
        clickJoinPoint = (fj = new JoinPointFactory("RecordActivity.kt", RecordActivity$BackClickListener.class))
                .makeStaticPart("method-execution",
                fj.makeMethodSignature("11", "onClick", "com.norbefen.money.cn.recording.ui.RecordActivity$onCreate$2",
                        "android.view.View", "it", "", "void"), 39);
    }


    private static JoinPoint2.StaticPart clickJoinPoint = null;

    final RecordActivity activity;

    public static final void onClickBody(RecordActivity$BackClickListener _this, View it, JoinPoint2 joinPoint) {

        // Closing the hosting activity is the whole effect of the back button.
        _this.activity.finish();
    }


    @Override
    public final void onClick(View it) {

        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, it);

        ClickAspect aspectOf = ClickAspect.getInstance();
        Object[] objArr = new Object[3];
        // The slot order matches onClickBody's parameters: listener, clicked view, join point.
        objArr[0] = this;
        objArr[1] = it;
        objArr[2] = joinPoint;
        aspectOf.traceClick(new RecordClickTask2(objArr).linkClosureAndJoinPoint(69648));

    }
}

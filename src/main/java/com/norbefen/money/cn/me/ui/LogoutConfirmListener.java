/*
 * Click listener passed to the logout dialog as its exit listener. Each click gets a join point,
 * which is wrapped with the listener and view in a UserSettingBackClickAction and handed to
 * ClickAspect.traceClick. runLogout$aroundBody0 takes those same three values and forwards the
 * stored activity to UserSettingActivity.logout. The static join-point part is built once, when
 * the class loads, so it exists before any click.
 */
package com.norbefen.money.cn.me.ui;

import android.view.View;

import app.telemetry.ClickAspect;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.UserSettingBackClickAction;

public final class LogoutConfirmListener implements View.OnClickListener {
    final UserSettingActivity activity;
    /**
     * Shared by every instance and reused as the static part of each click's join point.
     */
    private static JoinPoint2.JoinPointStaticPart clickJoinPoint;

    public static final void runLogout$aroundBody0(LogoutConfirmListener logoutConfirmListener, View view, JoinPoint joinPoint) {
        // Only the listener's activity is used here; the view and join point are ignored.
        UserSettingActivity.logout(logoutConfirmListener.activity);
    }

    LogoutConfirmListener(UserSettingActivity userSettingActivity) {
        this.activity = userSettingActivity;
    }

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("UserSettingActivity.kt", LogoutConfirmListener.class);
        clickJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("1", "onClick", "com.norbefen.money.cn.me.ui.UserSettingActivity$onClick$1", "android.view.View", "v", "", "void"),
                80);
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, view);
        UserSettingBackClickAction clickAction = new UserSettingBackClickAction(new Object[]{this, view, joinPoint});
        ClickAspect.getInstance().traceClick(clickAction.linkClosureAndJoinPoint(69648));
    }
}

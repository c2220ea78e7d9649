package com.norbefen.money.cn.me.ui;

import android.widget.CompoundButton;

import app.telemetry.ActivityUtils;
import app.telemetry.ClickAspect;
import org.aspectj.lang.JoinPoint;
import app.telemetry.JoinPointFactory;
import app.telemetry.StepPrefs;
import app.telemetry.UserSettingCheckedAction;
import app.telemetry.ValueConverter;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final UserSettingActivity activity;
    private static JoinPoint.JoinPointStaticPart changeJoinPoint;

    static {
        initJoinPoint();
    }

    NotificationSwitchListener(UserSettingActivity userSettingActivity) {
        this.activity = userSettingActivity;
    }

    public static final void onCheckedChanged$aroundBody0(NotificationSwitchListener notificationSwitchListener, CompoundButton compoundButton, boolean z, JoinPoint joinPoint) {
        if (z) {
            StepPrefs.setNotificationEnabled(true);
            ActivityUtils.startTasks(notificationSwitchListener.activity);
        } else {
            StepPrefs.setNotificationEnabled(false);
            ActivityUtils.stopTasks(notificationSwitchListener.activity);
        }
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("UserSettingActivity.kt", NotificationSwitchListener.class);
        changeJoinPoint = factory.createStaticPart("method-execution",
                factory.createSignature("11", "onCheckedChanged", "com.norbefen.money.cn.me.ui.UserSettingActivity$initListeners$1", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"),
                53);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(changeJoinPoint, this, this, buttonView, ValueConverter.box(z));
        UserSettingCheckedAction checkedAction = new UserSettingCheckedAction(new Object[]{this, buttonView, ValueConverter.box(z), joinPoint});
        ClickAspect.getInstance().traceCheckedChange(checkedAction.linkClosureAndJoinPoint(69648));
    }
}

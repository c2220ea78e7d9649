/*
 * Reacts when the switch changes. It sends three values: one chosen by whether the launch-source
 * extra matches a fixed value, one chosen by the new checked state, and one fixed. It then saves
 * the checked state through SceneNavigator.saveBoolean. onCheckedChanged does not call the handler
 * itself; it boxes the flag and passes the listener, the button, the flag and a join point into a
 * closure for ClickAspect. The join-point signature is built once in the static initializer.
 */
package com.norbefen.money.cn.scene.ui.fragtask;

import android.widget.CompoundButton;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.FragTaskSetToggleClosure;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public final class LuckyRemindCheckListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint2.JoinPointStaticPart methodSignature = null;
    /**
     * The launch-source string from the activity's intent; it picks the first value reported on
     * every toggle.
     */
    final String extra;

    LuckyRemindCheckListener(String $fromWhere) {
        this.extra = $fromWhere;
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("FragTaskDesktopDialogSetActivity.kt", LuckyRemindCheckListener.class);

        methodSignature = factory.makeExecution("method-execution",
                factory.makeSignature("11",
                        "onCheckedChanged",
                        "com.norbefen.money.cn.scene.ui.fragtask.FragTaskDesktopDialogSetActivity$initView$2",
                        "android.widget.CompoundButton:boolean",
                        "buttonView:isChecked",
                        "",
                        "void"),
                34);
    }

    /**
     * The event is sent before the value is saved; the if/else only chooses which boolean constant
     * goes to saveBoolean, true when checked and false otherwise.
     */
    public static final void handleCheckedChange(LuckyRemindCheckListener _this, CompoundButton buttonView, boolean isChecked, JoinPoint2 joinPoint) {
        EventReporter7.INSTANCE.sendTriple(
                StringDecryptor.decode(Preconditions2.areEqual((Object) _this.extra, (Object) StringDecryptor.decode("")) ? "" : ""),
                StringDecryptor.decode(isChecked ? "" : ""),
                StringDecryptor.decode("")
        );

        if (isChecked) {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), true);
        } else {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), false);
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The aspect runs the actual handler through the linked closure
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(methodSignature, this, this, buttonView, ValueConverter.box(isChecked));
        ClickAspect aspect = ClickAspect.getInstance();
        aspect.traceLongClick(new FragTaskSetToggleClosure(new Object[]{this, buttonView, ValueConverter.box(isChecked), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static {
        initSignature();
    }
}

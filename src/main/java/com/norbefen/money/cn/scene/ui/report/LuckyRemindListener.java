/*
 * Reacts to the lucky-remind switch being toggled. It sends a triple event whose first value
 * depends on whether extra equals a decoded constant and whose second value depends on the new
 * checked state. It then stores that state as a boolean through SceneNavigator. As with the back
 * button, onCheckedChanged builds a join point from a static part set once at class load and hands
 * a switch task to the click aspect's traceLongClick.
 */
package com.norbefen.money.cn.scene.ui.report;

import android.widget.CompoundButton;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.Preconditions2;
import app.telemetry.ReportDesktopSwitchTask;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

public final class LuckyRemindListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint2.JoinPointStaticPart staticPart = null;
    /**
     * The same intent string the activity gives to BackClickListener; it is only used to choose
     * the event's first value.
     */
    final String extra;

    static {
        initStaticPart();
    }

    LuckyRemindListener(String str) {
        this.extra = str;
    }

    private static void initStaticPart() {
        JoinPointFactory factory;
        staticPart = (factory = new JoinPointFactory("ReportDesktopDialogSetActivity.kt", LuckyRemindListener.class))
                .makeMethodExecution("method-execution",
                factory.makeMethodSig("11", "onCheckedChanged",
                "com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity$initView$2",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 34);
    }

    public static final void onCheckedChangedBody(LuckyRemindListener luckyRemindListener, CompoundButton compoundButton, boolean z, JoinPoint2 joinPoint) {
        // Each ternary picks one of two decoded values. The event is sent before the preference is
        // written.
        EventReporter7.INSTANCE.sendTriple(StringDecryptor.decode(Preconditions2.areEqual((Object) luckyRemindListener.extra, (Object) StringDecryptor.decode(""))
                ? ""
                : ""),
                StringDecryptor.decode(z ? "" : ""), StringDecryptor.decode(""));
        // Both branches write the same key, so the stored flag always matches the switch's new
        // state z.
        if (z) {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), true);
        } else {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), false);
        }
    }

    // The listener body runs through the aspect's closure.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z is boxed twice, once for the join point arguments and once for the task array, whose
        // order is listener, button, checked, join point.
        JoinPoint2 joinPoint = JoinPointFactory.makeJoinPoint(staticPart, this, this, (Object) compoundButton, ValueConverter.box(z));
        ClickAspect aspect = ClickAspect.getInstance();
        Object[] objArr = {this, compoundButton, ValueConverter.box(z), joinPoint};
        aspect.traceLongClick(new ReportDesktopSwitchTask(objArr).linkClosureAndJoinPoint(69648));
    }
}

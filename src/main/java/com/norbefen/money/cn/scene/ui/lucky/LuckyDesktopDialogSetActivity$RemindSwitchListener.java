/*
 * Reacts to the lucky-reminder switch being toggled. onCheckedChanged boxes the new state, builds
 * a join point and hands them to ClickAspect.traceLongClick, while handleCheckedChanged carries
 * the effect. That effect sends one three-part report: its first part depends on whether $entrance
 * matches a decoded key and its second on the new state. It then persists the state as a boolean
 * through SceneNavigator. The activity attaches this listener only after it restores the switch,
 * so restoring never reaches this code.
 */
package com.norbefen.money.cn.scene.ui.lucky;

import android.widget.CompoundButton;

import app.telemetry.ClickAspect;
import app.telemetry.EventReporter7;
import app.telemetry.JoinPoint2;
import app.telemetry.JoinPointFactory;
import app.telemetry.LuckySetToggleClosure;
import app.telemetry.Preconditions2;
import app.telemetry.SceneNavigator;
import app.telemetry.StringDecryptor;
import app.telemetry.ValueConverter;

/* compiled from: LuckyDesktopDialogSetActivity.kt */
public final class LuckyDesktopDialogSetActivity$RemindSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint2.StaticPart checkedChangeStaticPart = null;
    /**
     * Entrance extra captured at construction; here it only chooses which first report key is
     * sent.
     */
    final String $entrance;

    static {
        initStaticParts();
    }

    LuckyDesktopDialogSetActivity$RemindSwitchListener(String $receiver) {
        this.$entrance = $receiver;
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("LuckyDesktopDialogSetActivity.kt", LuckyDesktopDialogSetActivity$RemindSwitchListener.class);
        checkedChangeStaticPart = factory.makeMethodExecution("method-execution", factory.makeMethodSig("11", "onCheckedChanged", "com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity$initView$2", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 36);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is boxed because join-point arguments and the closure array hold Objects.
        JoinPoint2 makeJoinPoint = JoinPointFactory.makeJoinPoint(checkedChangeStaticPart, (Object) this, (Object) this, (Object) buttonView, ValueConverter.box(isChecked));
        ClickAspect instance = ClickAspect.getInstance();
        Object[] objArr = {this, buttonView, ValueConverter.box(isChecked), makeJoinPoint};
        // Unlike the click listeners, the toggle is routed through traceLongClick.
        instance.traceLongClick(new LuckySetToggleClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    public static final void handleCheckedChanged(LuckyDesktopDialogSetActivity$RemindSwitchListener $receiver, CompoundButton buttonView, boolean isChecked, JoinPoint2 joinPoint2) {
        EventReporter7 instance = EventReporter7.INSTANCE;
        String str = $receiver.$entrance;
        // Both the entrance comparison and the checked flag pick between two encoded keys before
        // decoding, giving up to four report combinations.
        String firstKeyReport = StringDecryptor.decode(Preconditions2.isEqual((Object) str, (Object) StringDecryptor.decode("")) ? "" : "");
        String secondKeyReport = StringDecryptor.decode(isChecked ? "" : "");
        String thirdKeyReport = StringDecryptor.decode("");
        instance.sendTriple(firstKeyReport, secondKeyReport, thirdKeyReport);
        // The saved value follows isChecked, so the next initView restores the switch to the state
        // the user last chose.
        if (isChecked) {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), true);
        } else {
            SceneNavigator.INSTANCE.saveBoolean(StringDecryptor.decode(""), false);
        }
    }
}

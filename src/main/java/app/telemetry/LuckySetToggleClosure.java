/*
 * Replays the lucky settings remind switch: stored slots hold listener, button, checked flag
 * (converted by ValueConverter.toBoolean) and join point, and run ignores its own argument.
 */
package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.lucky.LuckyDesktopDialogSetActivity$RemindSwitchListener;

public class LuckySetToggleClosure extends BaseTask {
    public LuckySetToggleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        LuckyDesktopDialogSetActivity$RemindSwitchListener.handleCheckedChanged((LuckyDesktopDialogSetActivity$RemindSwitchListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}

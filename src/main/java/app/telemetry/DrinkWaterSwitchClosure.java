/*
 * Deferred body of the drink-water reminder switch change: run reads the listener, button, checked
 * flag and join point from state slots 0–3 and forwards them to handleCheckedChanged.
 */
package app.telemetry;


import android.widget.CompoundButton;

import com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity$RemindSwitchListener;

public class DrinkWaterSwitchClosure extends BaseTask {
    public DrinkWaterSwitchClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 2 holds the checked state as an object, so ValueConverter.toBoolean turns it back
        // into a boolean before the call.
        DrinkWaterRemindActivity$RemindSwitchListener.handleCheckedChanged((DrinkWaterRemindActivity$RemindSwitchListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint2) this.state[3]);
        return null;
    }
}

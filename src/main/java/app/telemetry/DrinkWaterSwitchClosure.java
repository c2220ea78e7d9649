package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.dw.ui.DrinkWaterRemindActivity$RemindSwitchListener;

public class DrinkWaterSwitchClosure extends AroundClosure {
    public DrinkWaterSwitchClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        DrinkWaterRemindActivity$RemindSwitchListener.handleCheckedChanged((DrinkWaterRemindActivity$RemindSwitchListener) this.state[0], (CompoundButton) this.state[1], ValueConverter.toBoolean(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}

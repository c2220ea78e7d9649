package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import android.widget.CompoundButton;

import com.norbefen.money.cn.signin.ui.AccountSafeActivity;

public class CheckedChangeClosure extends AroundClosure {
    public CheckedChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSafeActivity.PersonalSwitchListener.handleCheckedChanged((AccountSafeActivity.PersonalSwitchListener) state[0], (CompoundButton) state[1], ValueConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

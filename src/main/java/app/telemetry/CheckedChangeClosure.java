package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.signin.ui.AccountSafeActivity;

public class CheckedChangeClosure extends BaseTask {
    public CheckedChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AccountSafeActivity.PersonalSwitchListener.handleCheckedChanged((AccountSafeActivity.PersonalSwitchListener) state[0], (CompoundButton) state[1], ValueConverter.toBoolean(state[2]), (JoinPoint2) state[3]);
        return null;
    }
}

/*
 * AspectJ around closure for the notification switch. run ignores its own arguments and calls
 * applyNotificationState with the listener, button, checked flag and join point stored in its
 * state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.me.ui.UserSettingActivity.NotificationSwitchListener;

public class UserSettingCheckedAction extends AroundClosure {
    public UserSettingCheckedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        // The checked flag sits boxed in slot 2, so ValueConverter.toBoolean unwraps it. The join
        // point is in slot 3, not 2 as in the click closures.
        NotificationSwitchListener.applyNotificationState((NotificationSwitchListener) parameters[0], (CompoundButton) parameters[1],
                ValueConverter.toBoolean(parameters[2]), (JoinPoint) parameters[3]);
        return null;
    }
}

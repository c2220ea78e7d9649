package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.me.ui.NotifiSetActivity;

/** The woven body of the notification switch's onCheckedChanged, kept for the advice. */
public class NotifiSetCheckedAction extends BaseTask {

    public NotifiSetCheckedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] po) {
        NotifiSetActivity.NotificationSwitchListener.handleCheckedChanged(
                (NotifiSetActivity.NotificationSwitchListener) state[0], (CompoundButton) state[1],
                (Boolean) state[2], (JoinPoint2) state[3]);
        return null;
    }
}

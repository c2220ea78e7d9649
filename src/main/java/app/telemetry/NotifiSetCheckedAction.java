package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.me.ui.NotifiSetActivity.NotificationSwitchListener;

/**
 * AOP 闭包：用保存的参数调用开关状态变化的处理方法。
 */
public class NotifiSetCheckedAction extends BaseTask {
    public NotifiSetCheckedAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArray2 = this.state;
        NotificationSwitchListener.handleCheckedChanged((NotificationSwitchListener) objArray2[0],
                (CompoundButton) objArray2[1], ValueConverter.toBoolean(objArray2[2]),
                (JoinPoint2) objArray2[3]);
        return null;
    }
}

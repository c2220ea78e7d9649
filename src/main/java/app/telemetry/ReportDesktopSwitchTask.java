package app.telemetry;

import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.report.LuckyRemindListener;

// Runs the wrapped checked-change handler with the captured listener, button, state and join point.
public class ReportDesktopSwitchTask extends BaseTask {
    public ReportDesktopSwitchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        LuckyRemindListener.onCheckedChangedBody((LuckyRemindListener) state[0], (CompoundButton) state[1], ValueConverter.toBoolean(state[2]), (JoinPoint2) state[3]);
        return null;
    }
}

package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.widget.CompoundButton;

import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogSetActivity;

// Runs the wrapped checked-change handler with the captured listener, button, state and join point.
public class ReportDesktopSwitchTask extends AroundClosure {
    public ReportDesktopSwitchTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReportDesktopDialogSetActivity.LuckyRemindListener.handleCheckedChanged((ReportDesktopDialogSetActivity.LuckyRemindListener) state[0], (CompoundButton) state[1], ValueConverter.toBoolean(state[2]), (JoinPoint) state[3]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity$TaskButtonClickListener;

// Runs the wrapped task-button click handler with the captured listener, view and join point.
public class ReportDesktopViewTask extends BaseTask {
    public ReportDesktopViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReportDesktopDialogActivity$TaskButtonClickListener.handleTaskClick((ReportDesktopDialogActivity$TaskButtonClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

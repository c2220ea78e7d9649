package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity$CloseClickListener;

// Runs the wrapped close-click handler with the captured listener, view and join point.
public class ReportDesktopClickTask extends BaseTask {
    public ReportDesktopClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReportDesktopDialogActivity$CloseClickListener.handleCloseClick((ReportDesktopDialogActivity$CloseClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity$MenuClickListener;

// Runs the wrapped menu click handler with the captured listener, view and join point.
public class ReportDesktopActionTask extends BaseTask {
    public ReportDesktopActionTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReportDesktopDialogActivity$MenuClickListener.handleMenuClick((ReportDesktopDialogActivity$MenuClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

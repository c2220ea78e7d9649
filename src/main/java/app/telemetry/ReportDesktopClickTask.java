package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.scene.ui.report.ReportDesktopDialogActivity;

// Runs the wrapped close-click handler with the captured listener, view and join point.
public class ReportDesktopClickTask extends AroundClosure {
    public ReportDesktopClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        ReportDesktopDialogActivity.CloseClickListener.handleCloseClick((ReportDesktopDialogActivity.CloseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

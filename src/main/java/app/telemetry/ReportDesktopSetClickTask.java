package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.scene.ui.report.BackClickListener;

// Runs the wrapped back-click handler with the captured listener, view and join point.
public class ReportDesktopSetClickTask extends BaseTask {
    public ReportDesktopSetClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] state = this.state;
        BackClickListener.onClickBody((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

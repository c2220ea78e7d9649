package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.MomentShareClickListener;

public class MomentShareClickAction extends AroundClosure {
    public MomentShareClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MomentShareClickListener.invokeCallback((MomentShareClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

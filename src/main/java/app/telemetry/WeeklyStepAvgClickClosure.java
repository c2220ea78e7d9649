/*
 * AspectJ around-closure that replays a weekly step-average content click: run ignores its
 * argument and passes the stored listener, view and join point (state slots 0 to 2) to
 * invokeContentClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.widget.WeeklyStepAvgLayout$ContentClickListener;

public class WeeklyStepAvgClickClosure extends AroundClosure {
    public WeeklyStepAvgClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        WeeklyStepAvgLayout$ContentClickListener.invokeContentClick((WeeklyStepAvgLayout$ContentClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

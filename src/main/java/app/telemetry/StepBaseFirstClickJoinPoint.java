/*
 * Around-closure for the WalkStepBaseView StepTargetClickListener click: when the aspect proceeds,
 * run takes the listener from state slot 0 and the view from slot 1 and calls onClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WalkStepBaseView.StepTargetClickListener;

public class StepBaseFirstClickJoinPoint extends AroundClosure {
    public StepBaseFirstClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        StepTargetClickListener listener = (StepTargetClickListener) this.state[0];
        listener.onClick((View) this.state[1]);
        return null;
    }
}

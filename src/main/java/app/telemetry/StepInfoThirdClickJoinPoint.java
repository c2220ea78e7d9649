/*
 * Around-closure for a WalkStepInfoView$3 click: run unpacks the listener, view and join point
 * from its state, in that order, and passes them to the static onClickAdvice.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WalkStepInfoView$3;

public class StepInfoThirdClickJoinPoint extends AroundClosure {
    public StepInfoThirdClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        WalkStepInfoView$3 listener = (WalkStepInfoView$3) this.state[0];
        WalkStepInfoView$3.onClickAdvice(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

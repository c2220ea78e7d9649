/*
 * Around-closure for a WalkStepInfoView$1 click: run unpacks the listener, view and join point
 * from its state, in that order, and passes them to the static onClickAdvice.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WalkStepInfoView$1;

public class StepInfoFirstClickJoinPoint extends AroundClosure {
    public StepInfoFirstClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        WalkStepInfoView$1 listener = (WalkStepInfoView$1) this.state[0];
        WalkStepInfoView$1.onClickAdvice(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

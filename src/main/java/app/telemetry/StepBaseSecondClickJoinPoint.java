/*
 * Around-closure for the WalkStepBaseView ShareClickListener click: when the aspect proceeds, run
 * takes the listener from state slot 0 and the view from slot 1 and calls onClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WalkStepBaseView.ShareClickListener;

public class StepBaseSecondClickJoinPoint extends AroundClosure {
    public StepBaseSecondClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        ShareClickListener listener = (ShareClickListener) this.state[0];
        listener.onClick((View) this.state[1]);
        return null;
    }
}

/*
 * Around-closure for the WalkStepBaseView WxSyncClickListener click: when the aspect proceeds, run
 * takes the listener from state slot 0 and the view from slot 1 and calls onClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.main.widget.WalkStepBaseView.WxSyncClickListener;

public class StepBaseThirdClickJoinPoint extends AroundClosure {
    public StepBaseThirdClickJoinPoint(Object[] objArr) {
        super(objArr);
    }
    @Override
    public Object run(Object[] objArr) {
        WxSyncClickListener listener = (WxSyncClickListener) this.state[0];
        listener.onClick((View) this.state[1]);
        return null;
    }
}

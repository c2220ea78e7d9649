/*
 * AspectJ around-closure that replays a StepFragment retry-punch click from the captured state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskFive extends AroundClosure {

    public StepTaskFive(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // The state array must hold the listener, the View and the join point in that order; the
        // params argument is ignored.
        StepFragment.PunchRetryClickListener.onClickBody((StepFragment.PunchRetryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

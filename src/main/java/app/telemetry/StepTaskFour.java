/*
 * AspectJ around-closure that replays a StepFragment task click from the captured state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskFour extends AroundClosure {

    public StepTaskFour(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Casts state[0..2] to listener, View and join point in that fixed order, so any
        // reordering fails the casts.
        StepFragment.TaskClickListener.onClickBody((StepFragment.TaskClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * AspectJ around-closure that replays a StepFragment punch click from the captured state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskSeven extends AroundClosure {

    public StepTaskSeven(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Unlike the other step closures, this one casts slot 2 to JoinPoint and calls
        // onClickAction rather than onClickBody.
        StepFragment.PunchClickListener.onClickAction((StepFragment.PunchClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

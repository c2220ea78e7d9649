/*
 * AspectJ around-closure that replays a StepFragment "more" click from the captured state.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskOne extends AroundClosure {

    public StepTaskOne(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        // Reads the listener, View and join point from state slots 0 to 2. The params argument is
        // unused, and the result is always null.
        StepFragment.MoreClickListener.onClickBody((StepFragment.MoreClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

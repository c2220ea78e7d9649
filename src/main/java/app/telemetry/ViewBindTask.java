/*
 * An AspectJ around-closure whose run calls AntiShakeClickListener.handleClick with the listener,
 * View and JoinPoint held in state slots 0 to 2, then returns null.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

/**
 * 点击事件
 */
public class ViewBindTask extends AroundClosure {

    public ViewBindTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        AntiShakeClickListener.handleClick((AntiShakeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

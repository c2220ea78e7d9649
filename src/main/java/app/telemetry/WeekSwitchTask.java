package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

// Closure that runs the woven click handler with its captured arguments.
public class WeekSwitchTask extends AroundClosure {

    public WeekSwitchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        ClickTarget.ClickListener.handleClick((ClickTarget.ClickListener) objects[0], (View) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}

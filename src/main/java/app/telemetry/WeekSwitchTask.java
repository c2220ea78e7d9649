package app.telemetry;

import android.view.View;

// Closure that runs the woven click handler with its captured arguments.
public class WeekSwitchTask extends BaseTask {

    public WeekSwitchTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objects = this.state;
        ClickTarget.ClickListener.handleClick((ClickTarget.ClickListener) objects[0], (View) objects[1], (JoinPoint2) objects[2]);
        return null;
    }
}

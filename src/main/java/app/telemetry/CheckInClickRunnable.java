package app.telemetry;

import android.view.View;

public class CheckInClickRunnable extends JoinPointClosure {
    public CheckInClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        CheckInClickListener.handleClick((CheckInClickListener) childBindingGroups[0], (View) childBindingGroups[1], (AspectJoinPoint) childBindingGroups[2]);
        return null;
    }
}

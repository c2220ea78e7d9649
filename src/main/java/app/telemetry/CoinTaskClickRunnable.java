package app.telemetry;

import android.view.View;

public class CoinTaskClickRunnable extends JoinPointClosure {
    public CoinTaskClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        AdClickListener.handleClick((AdClickListener) childBindingGroups[0], (View) childBindingGroups[1], (AspectJoinPoint) childBindingGroups[2]);
        return null;
    }
}

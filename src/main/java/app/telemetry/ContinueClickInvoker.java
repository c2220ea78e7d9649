package app.telemetry;

import android.view.View;

public class ContinueClickInvoker  extends BaseTask {


     public ContinueClickInvoker(Object[] state) {
        super(state);
    }

    // Runs the woven click body with the arguments captured at construction
    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        ContinueClickListener.handleContinue((ContinueClickListener)args[0], (View)args[1], (JoinPoint2)args[2]);
       return null;
    }

}

package app.telemetry;

import android.view.View;

public class CloseClickInvoker  extends BaseTask {


     public CloseClickInvoker(Object[] state) {
        super(state);
    }

    // Runs the woven click body with the arguments captured at construction
    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        CloseClickListener.handleClose((CloseClickListener)args[0], (View)args[1], (JoinPoint2)args[2]);
       return null;
    }

}

/*
 * Task whose run reads a LuckyWheelExitDialogHelper.ExitStayClickListener and a View from state
 * slots 0 and 1 and calls the listener's onClick with that view.
 */
package app.telemetry;


import android.view.View;

import app.telemetry.LuckyWheelExitDialogHelper.ExitStayClickListener;

public class ExitStayClickAdvice extends BaseTask {
    public ExitStayClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ExitStayClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}

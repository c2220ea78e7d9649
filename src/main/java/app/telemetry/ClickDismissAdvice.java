/*
 * Task whose run reads a StartLuckyBagDialog.ClickDismissListener and a View from state slots 0
 * and 1 and calls the listener's onClick with that view.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.StartLuckyBagDialog.ClickDismissListener;

public class ClickDismissAdvice extends BaseTask {
    public ClickDismissAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((ClickDismissListener) state[0]).onClick((View) state[1]);
        return null;
    }
}

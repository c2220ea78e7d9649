/*
 * Closure whose run calls onClick on the ExtraAwardClickListener in state[0] with the view in
 * state[1], then returns null.
 */
package app.telemetry;

import android.view.View;

public class CommonDialogClickClosure extends BaseTask {
    public CommonDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((ExtraAwardClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

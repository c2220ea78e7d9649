/*
 * Deferred click body that passes the CheckDialogClickListener, view and join point from state
 * slots 0 to 2 to the static handleClick.
 */
package app.telemetry;

import android.view.View;

public class MedalClickAction3 extends BaseTask {
    public MedalClickAction3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        CheckDialogClickListener.handleClick((CheckDialogClickListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}

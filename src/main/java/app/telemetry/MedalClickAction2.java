/*
 * Deferred click that ignores run's arguments and calls onClick on the ReceiveLaterListener in
 * state slot 0, passing the view in slot 1.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.MedalCheckDialog.ReceiveLaterListener;

public class MedalClickAction2 extends BaseTask {
    public MedalClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((ReceiveLaterListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}

/*
 * Deferred click that ignores run's arguments and calls onClick on the ReceiveNowListener in state
 * slot 0, passing the view in slot 1.
 */
package app.telemetry;

import android.view.View;

import app.telemetry.MedalCheckDialog.ReceiveNowListener;

public class MedalClickAction1 extends BaseTask {
    public MedalClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((ReceiveNowListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

public class MedalClickAction3 extends BaseTask {
    public MedalClickAction3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        ((View.OnClickListener) parameters[0]).onClick((View) parameters[1]);
        return null;
    }
}

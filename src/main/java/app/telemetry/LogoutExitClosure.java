package app.telemetry;

import android.view.View;

public class LogoutExitClosure extends BaseTask {
    public LogoutExitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] stateOfThis = this.state;
        ((View.OnClickListener) stateOfThis[0]).onClick((View) stateOfThis[1]);
        return null;
    }
}

package app.telemetry;

import android.widget.CompoundButton;


public class CheckedChangeClosure extends BaseTask {
    public CheckedChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((CompoundButton.OnCheckedChangeListener) state[0]).onCheckedChanged((CompoundButton) state[1], ValueConverter.toBoolean(state[2]));
        return null;
    }
}

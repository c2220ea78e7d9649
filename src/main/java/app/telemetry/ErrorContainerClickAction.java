package app.telemetry;


import android.view.View;


public class ErrorContainerClickAction extends BaseTask {
    public ErrorContainerClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}

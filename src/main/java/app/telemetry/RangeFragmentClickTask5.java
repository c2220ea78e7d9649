package app.telemetry;

import android.view.View;


public class RangeFragmentClickTask5 extends BaseTask {

    public RangeFragmentClickTask5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}

package app.telemetry;



import android.view.View;


public class HeartDetectAction extends BaseTask {
    public HeartDetectAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

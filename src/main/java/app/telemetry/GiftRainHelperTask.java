package app.telemetry;


import android.view.View;

public class GiftRainHelperTask extends BaseTask {
    public GiftRainHelperTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

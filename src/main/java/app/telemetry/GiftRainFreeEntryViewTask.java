package app.telemetry;


import android.view.View;


public class GiftRainFreeEntryViewTask extends BaseTask {
    public GiftRainFreeEntryViewTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

package app.telemetry;

import android.view.View;


public class BaiduWebActivityClickTask extends BaseTask {

    public BaiduWebActivityClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

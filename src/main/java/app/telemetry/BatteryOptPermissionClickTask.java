package app.telemetry;

import android.view.View;


public class BatteryOptPermissionClickTask extends BaseTask {
    public BatteryOptPermissionClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        ((View.OnClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

package app.telemetry;

import android.view.View;


public class CalendarEntryTapTask extends BaseTask {

    public CalendarEntryTapTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        ((View.OnClickListener) cal).onClick((View) state[1]);
        return null;
    }
}

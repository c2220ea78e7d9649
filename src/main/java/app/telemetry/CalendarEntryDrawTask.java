package app.telemetry;

import android.view.View;


public class CalendarEntryDrawTask extends BaseTask {

    public CalendarEntryDrawTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        ((View.OnClickListener) cal).onClick((View) state[1]);
        return null;
    }
}

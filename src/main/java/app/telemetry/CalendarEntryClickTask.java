/*
 * Task that unpacks the state array into the DateClickListener, View and JoinPoint2, then forwards
 * them to that listener's static onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.calendar.CalendarEntryView;

public class CalendarEntryClickTask extends BaseTask {

    public CalendarEntryClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // state must hold the listener, the view and the join point in this order. The args
        // parameter is ignored.
        CalendarEntryView.DateClickListener.onClick_aroundBody1((CalendarEntryView.DateClickListener) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

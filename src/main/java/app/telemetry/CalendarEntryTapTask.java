/*
 * Task that unpacks its state array and forwards the StepPunchClickListener, View and JoinPoint2
 * to that listener's static onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.calendar.CalendarEntryView;

public class CalendarEntryTapTask extends BaseTask {

    public CalendarEntryTapTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // The casts need state[0..2] in the order listener, view, join point. The args parameter
        // is unused.
        CalendarEntryView.StepPunchClickListener.onClick_aroundBody1((CalendarEntryView.StepPunchClickListener) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

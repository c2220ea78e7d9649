/*
 * Task that forwards the listener, View and JoinPoint2 held in its state array to
 * CalendarTopSheetLayout$6.onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.calendar.CalendarTopSheetLayout$6;

public class CalendarTopSheetTask6 extends BaseTask {

    public CalendarTopSheetTask6(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // The element order in state must match these casts. run returns null.
        CalendarTopSheetLayout$6.onClick_aroundBody1((CalendarTopSheetLayout$6) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

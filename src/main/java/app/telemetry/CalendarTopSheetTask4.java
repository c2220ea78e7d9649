/*
 * Task that forwards the listener, View and JoinPoint2 held in its state array to
 * CalendarTopSheetLayout$4.onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.calendar.CalendarTopSheetLayout$4;

public class CalendarTopSheetTask4 extends BaseTask {

    public CalendarTopSheetTask4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // The element order in state must match these casts. run returns null.
        CalendarTopSheetLayout$4.onClick_aroundBody1((CalendarTopSheetLayout$4) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

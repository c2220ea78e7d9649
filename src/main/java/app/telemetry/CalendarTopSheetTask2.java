/*
 * Task that forwards the listener, View and JoinPoint2 held in its state array to
 * CalendarTopSheetLayout$2.onClick_aroundBody1.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.calendar.CalendarTopSheetLayout$2;

public class CalendarTopSheetTask2 extends BaseTask {

    public CalendarTopSheetTask2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object cal = state[0];
        // The element order in state must match these casts. run returns null.
        CalendarTopSheetLayout$2.onClick_aroundBody1((CalendarTopSheetLayout$2) cal, (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Forwards the three values stored in BaseTask's state (listener, view, join point, in that order)
 * to DailyReportDialogClick.handleClick and returns null.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.main.ui.DailyReportDialogClick;

public class DailyReportClickRunnable extends BaseTask {
    public DailyReportClickRunnable(Object[] childBindingGroups) {
        super(childBindingGroups);
    }

    @Override
    public Object run(Object[] args) {
        Object[] childBindingGroups = this.state;
        DailyReportDialogClick.handleClick((DailyReportDialogClick) childBindingGroups[0], (View) childBindingGroups[1], (JoinPoint2) childBindingGroups[2]);
        return null;
    }
}

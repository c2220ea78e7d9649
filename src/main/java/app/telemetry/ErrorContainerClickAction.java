/*
 * Replays a deferred tap on the error container by passing the stored listener, View and
 * JoinPoint2 to ErrorContainerClickListener.invokeCallback.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.ErrorContainerClickListener;

public class ErrorContainerClickAction extends BaseTask {
    public ErrorContainerClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order listener, View, JoinPoint2 is fixed by these indices. Callers must build
        // the array in that order.
        ErrorContainerClickListener.invokeCallback((ErrorContainerClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

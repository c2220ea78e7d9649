/*
 * Replays a deferred tap on the empty-step view by handing the captured listener, View and
 * JoinPoint2 to EmptyStepClickListener.invokeCallback.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.EmptyStepClickListener;

public class EmptyStepClickAction extends BaseTask {
    public EmptyStepClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The constructor's array is the only input. run() ignores its own arguments and always
        // returns null.
        EmptyStepClickListener.invokeCallback((EmptyStepClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

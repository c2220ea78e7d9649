/*
 * Holds a back-click listener, its View and a JoinPoint2 in the state array, so that run() can
 * later call the listener's static invokeCallback with them.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.BackClickListener;

public class BackClickAction extends BaseTask {
    public BackClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold the listener at index 0, the View at 1 and the JoinPoint2 at
        // 2. Otherwise the casts or indexing throw.
        BackClickListener.invokeCallback((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

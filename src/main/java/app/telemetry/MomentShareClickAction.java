/*
 * Defers a moment-share click; run() hands the stored listener, View and JoinPoint2 to
 * MomentShareClickListener.invokeCallback.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.report.weekly.ui.WeeklyReportActivity.MomentShareClickListener;

public class MomentShareClickAction extends BaseTask {
    public MomentShareClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Index 0 must be the MomentShareClickListener, 1 the View and 2 the JoinPoint2, or the
        // cast or index throws.
        MomentShareClickListener.invokeCallback((MomentShareClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Replays a captured refresh click through RefreshClickListener's static onClickBody.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.widget.RefreshClickListener;

public class DailyReportViewRefreshTask extends BaseTask {

    public DailyReportViewRefreshTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        RefreshClickListener.onClickBody((RefreshClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

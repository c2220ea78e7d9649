/*
 * Deferred item-view click body: run casts state[0] to the task listener, state[1] to the view and
 * state[2] to the join point, then calls onClickBody.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.report.ui.DailyReportFragItemView$TaskClickListener;

public class ItemViewClickClosure extends BaseTask {
    public ItemViewClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        DailyReportFragItemView$TaskClickListener listener = (DailyReportFragItemView$TaskClickListener) this.state[0];
        DailyReportFragItemView$TaskClickListener.onClickBody(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

/*
 * Runs a click later by passing the stored view in state[1] to the
 * DailyPlanFinishActivity.CloseClickListener in state[0]; run's own argument is unused.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity;

public class DailyPlanFinishTapTask extends BaseTask {
    public DailyPlanFinishTapTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((DailyPlanFinishActivity.CloseClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

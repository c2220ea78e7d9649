/*
 * Runs a click later by passing the stored view in state[1] to the
 * DailyPlanFinishActivity.OkClickListener in state[0]; the args given to run are ignored.
 */
package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity;

public class DailyPlanFinishClickTask extends BaseTask {
    public DailyPlanFinishClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((DailyPlanFinishActivity.OkClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}

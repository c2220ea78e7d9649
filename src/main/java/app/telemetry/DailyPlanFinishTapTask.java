package app.telemetry;


import android.view.View;

import com.norbefen.money.cn.plans.ui.DailyPlanFinishActivity;

public class DailyPlanFinishTapTask extends BaseTask {
    public DailyPlanFinishTapTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        DailyPlanFinishActivity.CloseClickListener.onCloseClicked((DailyPlanFinishActivity.CloseClickListener) ((Object[]) this.state)[0], (View) ((Object[]) this.state)[1], (JoinPoint2) ((Object[]) this.state)[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskSeven extends BaseTask {

    public StepTaskSeven(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.PunchClickListener.onClickAction((StepFragment.PunchClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

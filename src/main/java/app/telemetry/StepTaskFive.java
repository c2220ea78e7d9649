package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskFive extends BaseTask {

    public StepTaskFive(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.PunchRetryClickListener.onClickAction((StepFragment.PunchRetryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskFour extends BaseTask {

    public StepTaskFour(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.TaskClickListener.onClickAction((StepFragment.TaskClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

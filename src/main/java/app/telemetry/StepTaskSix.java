package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskSix extends BaseTask {

    public StepTaskSix(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.CloseConfirmClickListener.onClickAction((StepFragment.CloseConfirmClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

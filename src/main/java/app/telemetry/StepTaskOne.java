package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskOne extends BaseTask {

    public StepTaskOne(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.MoreClickListener.onClickAction((StepFragment.MoreClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

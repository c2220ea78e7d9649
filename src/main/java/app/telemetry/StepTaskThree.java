package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskThree extends BaseTask {

    public StepTaskThree(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.LotteryClickListener.onClickAction((StepFragment.LotteryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

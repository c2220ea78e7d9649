package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lockscreen.StepFragment;

public class StepTaskTwo extends BaseTask {

    public StepTaskTwo(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        StepFragment.FragmentClickListener.onClickAction((StepFragment.FragmentClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

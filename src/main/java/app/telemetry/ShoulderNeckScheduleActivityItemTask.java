package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckScheduleActivity$ClickListener;

public class ShoulderNeckScheduleActivityItemTask extends BaseTask {
    public ShoulderNeckScheduleActivityItemTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckScheduleActivity$ClickListener.onClickBody((ShoulderNeckScheduleActivity$ClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

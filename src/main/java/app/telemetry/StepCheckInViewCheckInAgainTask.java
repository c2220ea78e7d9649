package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.StepCheckInView$CheckInAgainClickListener;

public class StepCheckInViewCheckInAgainTask extends BaseTask {

    public StepCheckInViewCheckInAgainTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        StepCheckInView$CheckInAgainClickListener.handleClick((StepCheckInView$CheckInAgainClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;

public class CheckInBackClickTask extends BaseTask {
    public CheckInBackClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CheckInMoningActivity.BackClickListener.handleClick((CheckInMoningActivity.BackClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.checkin.ui.CheckInMoningActivity;

public class CheckInShareSwitchClickTask extends BaseTask {
    public CheckInShareSwitchClickTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        CheckInMoningActivity.ShareSwitchClickListener.handleClick((CheckInMoningActivity.ShareSwitchClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$ResetListener;

public class ShoulderNeckVideoActivityResetTask extends BaseTask {
    public ShoulderNeckVideoActivityResetTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$ResetListener.onClickBody((ShoulderNeckVideoActivity$ResetListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

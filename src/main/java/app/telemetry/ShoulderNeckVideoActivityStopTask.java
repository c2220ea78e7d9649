package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$StopListener;

public class ShoulderNeckVideoActivityStopTask extends BaseTask {
    public ShoulderNeckVideoActivityStopTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$StopListener.onClickBody((ShoulderNeckVideoActivity$StopListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

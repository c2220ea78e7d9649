package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$PlayListener;

public class ShoulderNeckVideoActivityPlayTask extends BaseTask {
    public ShoulderNeckVideoActivityPlayTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$PlayListener.onClickBody((ShoulderNeckVideoActivity$PlayListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

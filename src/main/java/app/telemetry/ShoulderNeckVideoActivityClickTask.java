package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.shoulderneck.ui.ShoulderNeckVideoActivity$ClickListener;

public class ShoulderNeckVideoActivityClickTask extends BaseTask {
    public ShoulderNeckVideoActivityClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckVideoActivity$ClickListener.onClickBody((ShoulderNeckVideoActivity$ClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

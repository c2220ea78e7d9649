package app.telemetry;

import android.view.View;

public class ShoulderNeckFinishClickTask extends BaseTask {
    public ShoulderNeckFinishClickTask(Object[] args) {
        super(args);
    }

    // Replays the intercepted click on the captured listener.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ShoulderNeckViewHolder$1.onClickBody((ShoulderNeckViewHolder$1) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

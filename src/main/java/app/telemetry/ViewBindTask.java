package app.telemetry;

import android.view.View;

/**
 * 点击事件
 */
public class ViewBindTask extends BaseTask {

    public ViewBindTask(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        AntiShakeClickListener.handleClick((AntiShakeClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Replays the rate click handling from a saved state array made of the listener, the View and the
 * JoinPoint.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

/**
 * 切面闭包：用保存的参数调用原始点击逻辑
 */
public class RecordSecondClickTask extends BaseTask{

    public RecordSecondClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args are ignored, the saved state is cast in index order 0, 1, 2, and run always
        // returns null.
        RateClickListener.handleClick((RateClickListener) state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}

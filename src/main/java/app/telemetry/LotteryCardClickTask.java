/*
 * Replays a captured click by passing the stored listener, view and join point to
 * HeaderSecondClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.HeaderSecondClickListener;

public class LotteryCardClickTask extends BaseTask {

    public LotteryCardClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the inherited state, not its args parameter; slot order must match these casts.
        HeaderSecondClickListener.handleClick((HeaderSecondClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}

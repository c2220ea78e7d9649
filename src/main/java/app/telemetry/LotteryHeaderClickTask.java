/*
 * Replays a captured click by passing the stored listener, view and join point to
 * HeaderFirstClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.HeaderFirstClickListener;

public class LotteryHeaderClickTask extends BaseTask {

    public LotteryHeaderClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the inherited state, not its args parameter; slot order must match these casts.
        HeaderFirstClickListener.handleClick((HeaderFirstClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}

/*
 * Replays a captured click by passing the stored listener, view and join point to
 * NetworkErrorClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.lottery.activity.NetworkErrorClickListener;

public class LotteryDrawClickTask extends BaseTask {

    public LotteryDrawClickTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the inherited state, not its args parameter; slot order must match these casts.
        NetworkErrorClickListener.handleClick((NetworkErrorClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }

}

/*
 * Replays a captured lucky chest click through LuckyChestClickListener's static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.LuckyChestClickListener;

public class CoinGroupLayoutLuckyChestTask extends BaseTask {

    public CoinGroupLayoutLuckyChestTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        LuckyChestClickListener.handleClick((LuckyChestClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

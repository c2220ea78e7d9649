/*
 * Replays a captured guide coin click through GuideCoinClickListener's static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.GuideCoinClickListener;

public class CoinGroupLayoutGuideCoinTask extends BaseTask {

    public CoinGroupLayoutGuideCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        GuideCoinClickListener.handleClick((GuideCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

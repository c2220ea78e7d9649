/*
 * Replays a captured hidden coin click through RandomHideCoinClickListener's static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.RandomHideCoinClickListener;

public class CoinGroupLayoutRandomHideCoinTask extends BaseTask {

    public CoinGroupLayoutRandomHideCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        RandomHideCoinClickListener.handleClick((RandomHideCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

/*
 * Replays a captured random coin click through RandomCoinClickListener's static onClickBody.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.RandomCoinClickListener;

public class CoinGroupLayoutRandomCoinTask extends BaseTask {

    public CoinGroupLayoutRandomCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        RandomCoinClickListener.onClickBody((RandomCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

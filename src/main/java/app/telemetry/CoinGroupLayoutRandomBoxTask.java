/*
 * Replays a captured random box click through RandomBoxClickListener's static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.RandomBoxClickListener;

public class CoinGroupLayoutRandomBoxTask extends BaseTask {

    public CoinGroupLayoutRandomBoxTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        RandomBoxClickListener.handleClick((RandomBoxClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

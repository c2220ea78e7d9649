/*
 * Replays a captured step coin click through StepCoinClickListener's static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.widget.StepCoinClickListener;

public class CoinGroupLayoutStepCoinTask extends BaseTask {

    public CoinGroupLayoutStepCoinTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, the View and the JoinPoint2 come from state
        // slots 0, 1 and 2.
        StepCoinClickListener.handleClick((StepCoinClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

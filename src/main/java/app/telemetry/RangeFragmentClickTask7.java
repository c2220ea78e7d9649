/*
 * Replays a stored click by passing state slot 0 as CoinAmountClickListener, slot 1 as View and
 * slot 2 as JoinPoint2 to onCoinAmountClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.CoinAmountClickListener;

public class RangeFragmentClickTask7 extends BaseTask {

    public RangeFragmentClickTask7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        CoinAmountClickListener.onCoinAmountClick((CoinAmountClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

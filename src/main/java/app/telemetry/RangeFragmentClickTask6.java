/*
 * Replays a stored click by passing state slot 0 as RightCoinAmountClickListener, slot 1 as View
 * and slot 2 as JoinPoint2 to onRightCoinAmountClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.RightCoinAmountClickListener;

public class RangeFragmentClickTask6 extends BaseTask {

    public RangeFragmentClickTask6(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        RightCoinAmountClickListener.onRightCoinAmountClick((RightCoinAmountClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

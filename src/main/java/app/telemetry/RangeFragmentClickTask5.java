/*
 * Replays a stored retry click by passing state slot 0 as ErrorRetryClickListener, slot 1 as View
 * and slot 2 as JoinPoint2 to onErrorRetryClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.ErrorRetryClickListener;

public class RangeFragmentClickTask5 extends BaseTask {

    public RangeFragmentClickTask5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        ErrorRetryClickListener.onErrorRetryClick((ErrorRetryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

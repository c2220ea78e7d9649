/*
 * Replays a stored back click by passing state slot 0 as RangeFragment's BackClickListener, slot 1
 * as View and slot 2 as JoinPoint2 to onBackClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.BackClickListener;

public class RangeFragmentClickTask1 extends BaseTask {

    public RangeFragmentClickTask1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        BackClickListener.onBackClick((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

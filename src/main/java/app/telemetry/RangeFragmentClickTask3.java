/*
 * Replays a stored login click by passing state slot 0 as LoginClickListener, slot 1 as View and
 * slot 2 as JoinPoint2 to onLoginClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.LoginClickListener;

public class RangeFragmentClickTask3 extends BaseTask {

    public RangeFragmentClickTask3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        LoginClickListener.onLoginClick((LoginClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Replays a stored back click by passing state slot 0 as BackClickListener, slot 1 as View and
 * slot 2 as JoinPoint2 to onBackClicked.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeDetailNewActivity.BackClickListener;

public class RangeDetailClickTask extends BaseTask {

    public RangeDetailClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        BackClickListener.onBackClicked((BackClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

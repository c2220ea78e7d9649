/*
 * Replays a stored add click by passing state slot 0 as AddRangeClickListener, slot 1 as View and
 * slot 2 as JoinPoint2 to onAddClicked.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeDetailNewActivity.AddRangeClickListener;

public class RangeDetailNewClickTask extends BaseTask {

    public RangeDetailNewClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        AddRangeClickListener.onAddClicked((AddRangeClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

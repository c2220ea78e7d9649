/*
 * Replays a stored medal entry click by passing state slot 0 as MedalEntryClickListener, slot 1 as
 * View and slot 2 as JoinPoint2 to onMedalEntryClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.MedalEntryClickListener;

public class RangeFragmentClickTask2 extends BaseTask {

    public RangeFragmentClickTask2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        MedalEntryClickListener.onMedalEntryClick((MedalEntryClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Replays a stored click by passing state slot 0 as IntroductClickListener, slot 1 as View and
 * slot 2 as JoinPoint2 to onIntroductClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.range.ui.RangeFragment.IntroductClickListener;

public class RangeFragmentClickTask4 extends BaseTask {

    public RangeFragmentClickTask4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        IntroductClickListener.onIntroductClick((IntroductClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Deferred retry-click body that ignores run's arguments and passes the RetryClickListener, view
 * and join point from state slots 0 to 2 to the static handleClick.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.MedalHallActivity.RetryClickListener;

public class MedalHallClickAction2 extends BaseTask {
    public MedalHallClickAction2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        RetryClickListener.handleClick((RetryClickListener) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}

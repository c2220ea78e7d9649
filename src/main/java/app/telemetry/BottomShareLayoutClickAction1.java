/*
 * Deferred click body that stores its state array and ignores run's own arguments, forwarding the
 * saved listener, view and join point to the static click body.
 */
package app.telemetry;

import android.view.View;

import com.norbefen.money.cn.medal.BottomShareLayout$1;

public class BottomShareLayoutClickAction1 extends BaseTask {
    public BottomShareLayoutClickAction1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] parameters = this.state;
        // The casts expect slot 0 to hold the listener, slot 1 the view and slot 2 the join point,
        // so any other order throws ClassCastException.
        BottomShareLayout$1.onClick_aroundBody0((BottomShareLayout$1) parameters[0], (View) parameters[1], (JoinPoint2) parameters[2]);
        return null;
    }
}

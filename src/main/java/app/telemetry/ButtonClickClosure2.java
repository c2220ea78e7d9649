/*
 * Closure that replays a captured button click: run casts its stored state to the listener, View
 * and JoinPoint and passes them to ButtonClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class ButtonClickClosure2 extends BaseTask {
    public ButtonClickClosure2(Object[] bottom) {
        super(bottom);
    }
    @Override
    public Object run(Object[] strings) {
        Object[] state = this.state;
        ButtonClickListener.handleClick((ButtonClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

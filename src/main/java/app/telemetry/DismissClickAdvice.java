/*
 * Task whose run unpacks a DismissClickListener, View and JoinPoint2 from state, in that slot
 * order, and passes all three to DismissClickListener.handleClick.
 */
package app.telemetry;


import android.view.View;

public class DismissClickAdvice extends BaseTask {
    public DismissClickAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.handleClick((DismissClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

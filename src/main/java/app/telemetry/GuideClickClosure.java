/*
 * Takes a three-slot state array holding the listener, the clicked view and the join point, in
 * fixed order, and passes them to GuideClickListener.handleClick, always returning null.
 */
package app.telemetry;


import android.view.View;

public class GuideClickClosure extends BaseTask {

    public GuideClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GuideClickListener listener = (GuideClickListener) (state[0]);
        View view = (View) (state[1]);
        JoinPoint2 joinPoint = (JoinPoint2) (state[2]);
        GuideClickListener.handleClick(listener, view, joinPoint);
        return null;
    }
}

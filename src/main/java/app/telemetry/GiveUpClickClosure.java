/*
 * Click-aspect closure for GiveUpClickListener, which serves several dialogs: the state holds
 * listener, view and join point, and run picks the body by which dialog field of the listener is
 * non-null, testing dialog, rangeDialog and signResultDialog in that order and falling back to
 * onClickBody.
 */
package app.telemetry;


import android.view.View;

public class GiveUpClickClosure extends BaseTask {
    public GiveUpClickClosure(Object[] args) {
        super(args);
    }

    // Runs the listener's click body (the one of its dialog) on behalf of the click aspect.
    @Override
    public Object run(Object[] args) {
        GiveUpClickListener listener = (GiveUpClickListener)this.state[0];
        View view = (View)this.state[1];
        JoinPoint2 joinPoint = (JoinPoint2)this.state[2];
        if (listener.dialog != null) {
            GiveUpClickListener.onGiveUpClicked(listener, view, joinPoint);
        } else if (listener.rangeDialog != null) {
            GiveUpClickListener.performGiveUp((GiveUpClickListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        } else if (listener.signResultDialog != null) {
            GiveUpClickListener.handleClick((GiveUpClickListener) state[0], ((View) state[1]),  ((JoinPoint2) state[2]));
        } else {
            GiveUpClickListener.onClickBody(listener, view, joinPoint);
        }
        return null;
    }
}

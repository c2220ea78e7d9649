/*
 * Replays a close-button click: run unpacks the captured listener, view and join point, in that
 * order, into CloseButtonListener.handleCloseClick and returns null.
 */
package app.telemetry;

import android.view.View;

public class CloseButtonClosure extends BaseTask {
    public CloseButtonClosure(Object[] objs) {
        super(objs);
    }

    @Override  
    public Object run(Object[] args) {  
        Object[] state = this.state;  
        CloseButtonListener.handleCloseClick((CloseButtonListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

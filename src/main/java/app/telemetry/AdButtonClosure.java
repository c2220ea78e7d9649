/*
 * Replays an ad-button click: run unpacks the captured listener, view and join point, in that
 * order, into AdButtonListener.handleAdClick and returns null.
 */
package app.telemetry;

import android.view.View;

public class AdButtonClosure extends BaseTask {
    public AdButtonClosure(Object[] objs) {
        super(objs);
    }

    @Override  
    public Object run(Object[] args) {  
        Object[] state = this.state;  
        AdButtonListener.handleAdClick((AdButtonListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

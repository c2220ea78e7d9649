/*
 * Deferred click body: run unpacks the listener, view and join point from state, passes them to
 * ReportHandClickListener.handleClick, and returns null.
 */
package app.telemetry;


import android.view.View;

public class DetailClickClosure extends BaseTask {
    public DetailClickClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] parameterArray) {
        ReportHandClickListener listener = (ReportHandClickListener) this.state[0];
        ReportHandClickListener.handleClick(listener, (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

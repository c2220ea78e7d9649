/*
 * Defers a cancel click: run() passes the stored listener, View and JoinPoint2 to
 * ReportNotice.CancelClickListener.handleClick.
 */
package app.telemetry;

import android.view.View;

public class CancelClickAction extends BaseTask {
    public CancelClickAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 0, 1 and 2 must hold values of exactly these types, or the casts throw
        // ClassCastException.
        ReportNotice.CancelClickListener.handleClick((ReportNotice.CancelClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

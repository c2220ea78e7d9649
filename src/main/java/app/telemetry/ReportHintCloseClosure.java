/*
 * The click aspect runs this closure for the hint dialog's close button. It unpacks the listener,
 * view and join point stored at indexes 0 to 2 and calls handleCloseClick.
 */
package app.telemetry;

import android.view.View;

public class ReportHintCloseClosure extends BaseTask {

    public ReportHintCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ReportHintCloseListener.handleCloseClick((ReportHintCloseListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

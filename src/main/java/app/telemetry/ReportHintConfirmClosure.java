/*
 * The click aspect runs this closure for the hint dialog's guide button. It reads the listener,
 * view and join point from its stored array and calls handleGuideClick.
 */
package app.telemetry;

import android.view.View;

public class ReportHintConfirmClosure extends BaseTask {

    public ReportHintConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ReportGuideClickListener.handleGuideClick((ReportGuideClickListener) state[0], (View) state[1], (JoinPoint2) state[2]);
        return null;
    }
}

/*
 * Deferred body of a feedback confirm click: run ignores its argument and unpacks the listener,
 * view and join point from state slots 0–2 into confirmFeedBack.
 */
package app.telemetry;

import android.view.View;

public class ConfirmClickClosure extends BaseTask {
    public ConfirmClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        FeedBackDialogConfirmListener.confirmFeedBack((FeedBackDialogConfirmListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

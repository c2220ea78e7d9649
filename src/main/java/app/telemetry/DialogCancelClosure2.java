/*
 * Deferred body of a feedback cancel click: run ignores its argument and unpacks the listener,
 * view and join point from state slots 0–2 into finishActivity.
 */
package app.telemetry;


import android.view.View;

public class DialogCancelClosure2 extends BaseTask {
    public DialogCancelClosure2(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        FeedBackDialogCancelListener.finishActivity((FeedBackDialogCancelListener) this.state[0], (View) this.state[1], (JoinPoint2) this.state[2]);
        return null;
    }
}

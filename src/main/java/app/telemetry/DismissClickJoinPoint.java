/*
 * Task that, when run, passes the listener, the clicked view and the join point from state slots 0
 * to 2 to DismissClickListener.handleClick, then returns null.
 */
package app.telemetry;


import android.view.View;

public class DismissClickJoinPoint extends BaseTask {
    public DismissClickJoinPoint(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        DismissClickListener.handleClick((DismissClickListener) objArr2[0], (View) objArr2[1], (JoinPoint2) objArr2[2]);
        return null;
    }
}

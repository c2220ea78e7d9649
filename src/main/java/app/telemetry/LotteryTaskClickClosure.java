/*
 * Carries the arguments of a task-row click so ClickAspect can run
 * LotteryTaskClickListener.handleClick from inside traceClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class LotteryTaskClickClosure extends BaseTask {

    public LotteryTaskClickClosure(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) {
        // The indexes must match the array built in onClick: listener, view, then join point.
        Object[] objectArr2 = this.state;
        LotteryTaskClickListener.handleClick((LotteryTaskClickListener) objectArr2[0], (View) objectArr2[1], (JoinPoint) objectArr2[2]);
        return null;
    }
}

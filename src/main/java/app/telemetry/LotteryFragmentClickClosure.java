/*
 * Carries the arguments of a fragment-row click so ClickAspect can run
 * LotteryFragmentClickListener.handleClick from inside traceClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class LotteryFragmentClickClosure extends BaseTask {

    public LotteryFragmentClickClosure(Object[] objectArr) {
        super(objectArr);
    }

    @Override
    public Object run(Object[] objectArr) {
        Object[] objectArr2 = this.state;
        // The indexes must match the array built in onClick: listener, view, then join point.
        LotteryFragmentClickListener.handleClick((LotteryFragmentClickListener) objectArr2[0], (View) objectArr2[1], (JoinPoint) objectArr2[2]);
        return null;
    }
}

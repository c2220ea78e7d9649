/*
 * AspectJ around closure whose run executes the captured check-in-again click through the coin
 * view listener's static onClickAdvice when the advice proceeds.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.StepCheckInCoinView$CheckInAgainClickListener;

public class StepCheckInCoinViewCheckInAgainTask extends AroundClosure {

    public StepCheckInCoinViewCheckInAgainTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 hold the listener, the clicked View and the JoinPoint. A different
        // type in any slot makes its cast throw.
        StepCheckInCoinView$CheckInAgainClickListener.onClickAdvice((StepCheckInCoinView$CheckInAgainClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}

/*
 * AspectJ around closure whose run executes the captured check-in status click through
 * StepCheckInView2's listener and its static handleClick.
 */
package app.telemetry;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import android.view.View;

import com.norbefen.money.cn.walkpunch.widget.StepCheckInView2$CheckInStatusClickListener;

public class StepCheckInView2CheckInStatusTask extends AroundClosure {

    public StepCheckInView2CheckInStatusTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 hold the listener, the clicked View and the JoinPoint. The args
        // parameter is ignored.
        StepCheckInView2$CheckInStatusClickListener.handleClick((StepCheckInView2$CheckInStatusClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
